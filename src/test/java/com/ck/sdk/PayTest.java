/*
 * Checks smart pay's routing between the carrier pay, online pays and the channel pay, using
 * single and daily limits and network state. It also checks that each chosen way's pay class loads
 * once and is reused. assertPaidBy expects exactly one result from the named pay and clears the
 * list for the next step.
 */
package com.ck.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ck.sdk.utils.TimeUtils;
import com.ck.sdk.utils.files.SPUtil;

import java.util.Arrays;

import org.junit.Test;

/** Smart pay's routing (CKAllSDK.payCheckPayTypeByCk; several online pays: JobsTest) and the chosen pays. */
public class PayTest extends SdkTestBase {
	private void startWithAlipay(int money) throws Exception {
		// ALIPAY is the only online way; money sets the single-pay limit under test.
		cache(rules(money, 3000, "CMCC_MM", "ALIPAY", 0.8));
		start();
	}

	private void assertPaidBy(String pay) {
		assertEquals(1, results.size());
		assertTrue(results.get(0), results.get(0).startsWith("11 " + pay + " "));
		results.clear();
	}

	@Test
	public void noSimGoesToCarrierOfflineAndToOthersOnline() throws Exception {
		// Only the operator is set, with no subscriber id.
		sim("46000", null, null);
		startWithAlipay(1000);
		pay(0, "3", null, 0);
		assertPaidBy("AlipayPay");
		// Without a network the online way is skipped, so the carrier pay takes the same product.
		offline();
		pay(0, "3", null, 0);
		assertPaidBy("CMPay");
	}

	@Test
	public void priceAtSingleLimitGoesToOthers() throws Exception {
		// Product 1 costs 600 and the limit is 600, so a price equal to the limit already goes to
		// the online pay.
		startWithAlipay(600);
		pay(0, "1", null, 0);
		assertPaidBy("AlipayPay");
	}

	@Test
	public void todaysTotalAtDailyLimitGoesToOthersAnotherDaysCountsZero() throws Exception {
		startWithAlipay(1000);
		// Stores today's total as 3000, stamped with today's midnight, which reaches the daily
		// limit.
		SPUtil.setString(activity, "totalMoney", "3000_" + TimeUtils.getZeroTime());
		pay(0, "1", null, 0);
		assertPaidBy("AlipayPay");
		// A stamp one day earlier (86400000 ms) is not today, so the total counts as zero and
		// CMPay is used.
		SPUtil.setString(activity, "totalMoney", "3000_" + (TimeUtils.getZeroTime() - 86400000L));
		pay(0, "1", null, 0);
		assertPaidBy("CMPay");
	}

	@Test
	public void priceOfTenGoesToOthers() throws Exception {
		startWithAlipay(1000);
		pay(0, "2", null, 0);
		assertPaidBy("AlipayPay");
	}

	@Test
	public void channelPayComesBeforeOnline() throws Exception {
		// The channel pay needs both the switch and its class name.
		settings.put("CK_CHANNELISPAY", "true");
		settings.put("CK_CHANNELPAY", "com.ck.sdk.ChannelPay");
		startWithAlipay(1000);
		pay(0, "3", null, 0);
		assertPaidBy("ChannelPay");
	}

	@Test
	public void missingCarrierPayReportsNotPaid() throws Exception {
		// An empty operator means no carrier pay can load.
		sim("", null, null);
		startWithAlipay(1000);
		offline();
		// Offline with no carrier pay leaves nothing to pay, which is reported as a bad pay
		// object.
		pay(0, "1", null, 0);
		assertEquals(Arrays.asList("11 支付对象异常"), results);
	}

	@Test
	public void nothingLoadedReportsNotPaid() throws Exception {
		sim("", null, null);
		// Neither cached rules nor a carrier pay exists, so nothing loads.
		start();
		pay(0, "1", null, 0);
		assertEquals(Arrays.asList("11 无可用支付,所以认定为不予支付"), results);
	}

	@Test
	public void gameGivenNameKeepsGamePrice() throws Exception {
		start();
		// A name from the game stops the lookup in ck_pay.xml, so the price stays 0.
		pay(0, "1", "自定义", 0);
		assertEquals(Arrays.asList("11 CMPay product=自定义 price=0 discount=1.0"), results);
	}

	@Test
	public void chosenPaysLoadOnFirstUseAndAreReused() throws Exception {
		start();
		for (String[] way : new String[][] {{"2", "WeiXinPay"}, {"3", "AlipayPay"}, {"4", "XiaoMiPay"}}) {
			pay(Integer.parseInt(way[0]), "1", "金币", 600);
			pay(Integer.parseInt(way[0]), "1", "金币", 600);
			// Two pays on the same way log one class load and give two results.
			assertEquals(1, count(log(), "payclassName: com.ck.sdk." + way[1] + "\n"));
			assertEquals(2, count(results.toString(), way[1]));
			results.clear();
		}
	}
}
