/*
 * Checks how cached pay rules are read and when CKAllPostHttp.refreshCache replaces them. Failed
 * or refused answers must keep the cache. Online pays reload only when their set changes, ignoring
 * case and order. A change of sdktype prompts a restart only once per run.
 */
package com.ck.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ck.sdk.util.CKAllPostHttp;
import com.ck.sdk.util.CKAllUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The pay rules: how they are read, and how CKAllPostHttp.refreshCache keeps or changes them. */
public class RulesTest extends SdkTestBase {
	private static String answer(String rules) {
		// Wraps rules in a successful server answer.
		return "{\"resultCode\":0,\"result\":" + rules + "}";
	}

	private void refresh(String body) {
		// served is the body the test server returns next; the refresh runs on the test thread
		// from the current cache, and idle then runs its posted UI work.
		served = body;
		CKAllPostHttp.refreshCache(activity, cached());
		idle();
	}

	@Test
	public void rulesMissingAKeyReadAsEmpty() {
		// The rules lack onlinePayType, so the whole result is empty.
		assertTrue(CKAllUtil.getDefultSDK(activity, "{\"money\":1,\"totalMoney\":2,\"sdktype\":\"CMCC_MM\",\"discount\":1}").isEmpty());
	}

	@Test
	public void failedOrRefusedAnswersKeepTheCache() throws Exception {
		String rules = rules(1000, 3000, "CMCC_MM", "ALIPAY", 0.8);
		cache(rules);
		// A body that is not JSON, a negative resultCode and a missing result must all leave the
		// cache unchanged.
		serve("not json");
		start();
		assertEquals(rules, cached());
		refresh("{\"resultCode\":-1,\"errMsg\":\"no\"}");
		assertEquals(rules, cached());
		refresh("{\"resultCode\":0}");
		assertEquals(rules, cached());
	}

	@Test
	public void onlinePaysReloadOnlyWhenTheirListChanges() throws Exception {
		cache(rules(1000, 3000, "CMCC_MM", "ALIPAY,WXPAY", 0.8));
		// "wxpay,Alipay" equals the cached "ALIPAY,WXPAY" apart from case and order, so AlipayPay
		// loads only once.
		serve(answer(rules(1000, 3000, "CMCC_MM", "wxpay,Alipay", 0.8)));
		start();
		assertEquals(1, count(log(), "payclassName: com.ck.sdk.AlipayPay"));
		ShadowLog.clear();
		// Changing the list loads UPMPPay for YINLIAN without loading WeiXinPay again.
		refresh(answer(rules(1000, 3000, "CMCC_MM", "ALIPAY,YINLIAN", 0.8)));
		assertTrue(log().contains("payclassName: com.ck.sdk.UPMPPay"));
		assertFalse(log().contains("WeiXinPay"));
	}

	@Test
	public void changedSdkTypeShowsTheRestartPromptOnce() throws Exception {
		cache(rules(1000, 3000, "CMCC_MM", "ALIPAY", 0.8));
		serve(answer(rules(1000, 3000, "CMCC_ANDGAME", "ALIPAY", 0.8)));
		start();
		// The sdktype changes a second time, back to CMCC_MM, but the flag in GetCfgParamUtil
		// keeps it to one prompt.
		refresh(answer(rules(1000, 3000, "CMCC_MM", "ALIPAY", 0.8)));
		int prompts = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			prompts += dialog instanceof com.ck.sdk.util.Dialog ? 1 : 0;
		}
		assertEquals(1, prompts);
	}
}
