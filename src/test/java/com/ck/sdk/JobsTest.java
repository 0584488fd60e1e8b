/*
 * Exercises each SDK job once through SdkTestBase's helpers. cache seeds rules, serve sets the
 * server's answer and start launches the game. pay takes way, product id, name and price, and
 * results collects listener messages. Stub pays report code 11 with the product, price and
 * discount they received, and stub users log each call. Assertions therefore read either results
 * or the captured log.
 */
package com.ck.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.ck.sdk.example.GameActivity;
import com.ck.sdk.stubs.PayRulesServer;
import com.ck.sdk.util.CKAllUtil;
import com.ck.sdk.util.InternaDialog;
import com.ck.sdk.utils.UniR;
import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * One test a job, in this order: start, chosen pay, smart pay, chooser, account, exit, asyncAction,
 * rules refresh, restart prompt, province, tip dialog.
 */
public class JobsTest extends SdkTestBase {
	@Test
	public void startLoadsCarrierAndRulesPays() throws Exception {
		cache(rules(1000, 3000, "CMCC_MM", "ALIPAY", 0.8));
		start();
		// The user and pay classes come from the CMCC SIM's default CMCC_MM, and the online pay
		// comes from ALIPAY in the rules.
		assertTrue(log().contains("userclassName: com.ck.sdk.CMUser\npayclassName: com.ck.sdk.CMPay"));
		assertTrue(log().contains("payclassName: com.ck.sdk.AlipayPay"));
	}

	@Test
	public void chosenPayGoesToThatWay() throws Exception {
		start();
		// Way 1 is the carrier per PayParams; the given name and price pass through unchanged.
		pay(1, "1", "金币", 600);
		assertEquals(Arrays.asList("11 CMPay product=金币 price=600 discount=1.0"), results);
	}

	@Test
	public void smartPayTakesProductFromPayInfos() throws Exception {
		cache(rules(1000, 3000, "CMCC_MM", "ALIPAY", 0.8));
		start();
		// Way 0 is smart pay: the null name and zero price are filled from product 1, giving 100金币
		// at 600, under the rules limit of 1000, so CMPay is used.
		pay(0, "1", null, 0);
		assertEquals(Arrays.asList("11 CMPay product=100金币 price=600 discount=1.0"), results);
	}

	@Test
	public void chooserPaysWithChosenWayOrCancels() throws Exception {
		cache(rules(1000, 3000, "CMCC_MM", "ALIPAY,WXPAY", 0.8));
		start();
		// Product "3" with two online ways opens the chooser rather than paying directly.
		pay(0, "3", null, 0);
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertTrue(chooser instanceof InternaDialog);
		assertEquals("至尊礼包", ((TextView) chooser.findViewById(UniR.getViewID("tv_goods_dec_val"))).getText().toString());
		// The price 2900 in fen shows as 29.0 yuan.
		assertEquals("￥29.0元", ((TextView) chooser.findViewById(UniR.getViewID("tv_goods_price_val"))).getText().toString());
		ListView ways = chooser.findViewById(UniR.getViewID("ck_lv"));
		assertEquals(2, ways.getAdapter().getCount());
		android.view.View row = ways.getAdapter().getView(1, null, ways);
		assertEquals("微信支付", ((TextView) row.findViewById(UniR.getViewID("ck_pay_type"))).getText().toString());
		// A rules discount of 0.8 shows as 8.0折.
		assertEquals("(8.0折)", ((TextView) row.findViewById(UniR.getViewID("ck_pay_discount"))).getText().toString());
		row.performClick();
		chooser.findViewById(UniR.getViewID("ck_cancel")).performClick();
		// The row click pays through WeiXinPay at 2900 with discount 0.8; cancel then reports "11
		// 取消支付" and dismisses the chooser.
		assertEquals(Arrays.asList("11 WeiXinPay product=至尊礼包 price=2900 discount=0.8", "11 取消支付"), results);
		assertFalse(chooser.isShowing());
	}

	@Test
	public void accountCallsReachCarrierUser() throws Exception {
		start();
		CKAllSDK sdk = CKAllSDK.getInstance();
		sdk.login();
		sdk.login("custom");
		sdk.switchLogin();
		sdk.showAccountCenter();
		sdk.logout();
		// login("custom") reaches CMUser the same way login() does.
		assertTrue(log().contains("CMUser login\nStubUser: CMUser login\nStubUser: CMUser switchLogin\n"
				+ "StubUser: CMUser showAccountCenter\nStubUser: CMUser logout"));
	}

	@Test
	public void accountCallsWithoutCarrierUserDoNothing() throws Exception {
		// A foreign operator gives no carrier type, so no user is loaded.
		sim("31026", null, null);
		start();
		CKAllSDK sdk = CKAllSDK.getInstance();
		sdk.login();
		sdk.switchLogin();
		sdk.logout();
		// The calls above must not throw, and the account center reports that it was not shown.
		assertFalse(sdk.showAccountCenter());
	}

	@Test
	public void exitWithoutChannelUserLetsGameShowExit() throws Exception {
		start();
		CKAllSDK.getInstance().exit(exitListener);
		// Without CK_CHANNELUSER, exit asks the game to show its own exit.
		assertEquals(Arrays.asList("showExit"), results);
	}

	@Test
	public void asyncActionReachesChannelThenCarrierUser() throws Exception {
		settings.put("CK_CHANNELUSER", "com.ck.sdk.ChannelUser");
		start();
		CKAllSDK.getInstance().asyncAction("data", 7);
		// The channel user gets the call before the carrier user.
		assertTrue(log().contains("ChannelUser asyncAction data 7\nStubUser: CMUser asyncAction data 7"));
	}

	@Test
	public void refreshCachesServedRulesAndReloadsOnlinePays() throws Exception {
		// Port 0 lets the system choose a free port.
		HttpServer server = PayRulesServer.start(0, "stubs/pay-rules.properties");
		try {
			cache(rules(1000, 3000, "CMCC_MM", "YINLIAN", 1));
			settings.put("CK_SDKSWICHURL", "http://127.0.0.1:" + server.getAddress().getPort());
			start();
		} finally {
			// The server stops before the checks, so start must have waited for the refresh.
			server.stop(0);
		}
		// The served ALIPAY,WXPAY replaces the cached YINLIAN, and WeiXinPay is loaded for it.
		assertTrue(cached().contains("\"onlinePayType\":\"ALIPAY,WXPAY\""));
		assertTrue(log().contains("payclassName: com.ck.sdk.WeiXinPay"));
	}

	@Test
	public void restartPromptStopsAndGameServiceAndRelaunchesGame() throws Exception {
		cache(rules(1000, 3000, "CMCC_MM", "ALIPAY", 0.8));
		// The served sdktype CMCC_ANDGAME differs from the cached CMCC_MM, which triggers the
		// restart prompt.
		serve("{\"resultCode\":0,\"result\":" + rules(1000, 3000, "CMCC_ANDGAME", "ALIPAY", 0.8) + "}");
		start();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt instanceof com.ck.sdk.util.Dialog);
		// Confirming stops the billing service, relaunches GameActivity in a new, cleared task,
		// and kills the process.
		prompt.findViewById(UniR.getViewID("ck_ckall_yes")).performClick();
		assertEquals("cn.cmgame.billing.service.GameService",
				shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
		android.content.Intent relaunch = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), relaunch.getComponent().getClassName());
		int newClearTask = android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK;
		// Masks the flags, so extra flags on the intent do not fail the test.
		assertEquals(newClearTask, relaunch.getFlags() & newClearTask);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void provinceComesFromIccid() throws Exception {
		start();
		// Uses the default SIM set by SdkTestBase.
		assertEquals("北京", CKAllUtil.getProvice(activity));
	}

	@Test
	public void tipDialogButtonReportsNotPaid() throws Exception {
		start();
		CKAllUtil.showTipDialog(activity, "无可用支付");
		// Only the negative button is pressed, and it reports the message as unpaid.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Arrays.asList("11 无可用支付,所以认定为不予支付"), results);
	}
}
