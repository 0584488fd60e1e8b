/*
 * Drives CKAllSDK.exit on CMCC_ANDGAME rules, with a channel user that has its own exit, with one
 * that has none, and with none at all, and on other carriers with a channel user. It reads the
 * outcome from the stub users' log lines, the latest alert dialog, and the callbacks the exit
 * listener records.
 */
package com.ck.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Exit on CMCC_ANDGAME and on the other carriers, with and without a channel user. */
public class ExitTest extends SdkTestBase {
	private void exitOnAndGame(String channelUser) throws Exception {
		// CMCC_ANDGAME as the sdktype selects the AndGame user for a CMCC SIM.
		cache(rules(1000, 3000, "CMCC_ANDGAME", "", 1));
		if (channelUser != null) {
			// Must be set before start, because the settings are read when the SDK starts.
			settings.put("CK_CHANNELUSER", channelUser);
		}
		start();
		CKAllSDK.getInstance().exit(exitListener);
		idle();
	}

	private void press(int button) {
		// Idles afterwards so callbacks posted by the click have run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void andGameUsesTheChannelUsersOwnExit() throws Exception {
		exitOnAndGame("com.ck.sdk.ChannelUser");
		assertTrue(log().contains("ChannelUser exit"));
		// With no alert dialog shown, the channel's own exit replaced the confirmation.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void andGameConfirmsThroughCarrierUserWhenChannelUserHasNoExit() throws Exception {
		exitOnAndGame("com.ck.sdk.CMUser");
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(log().contains("AndGameUser exit"));
		// The confirmation goes to the carrier user AndGameUser, never to CMUser configured as the
		// channel user.
		assertTrue(!log().contains("CMUser exit"));
	}

	@Test
	public void andGameWithoutChannelUserConfirmsAndCanCancel() throws Exception {
		exitOnAndGame(null);
		press(AlertDialog.BUTTON_NEGATIVE);
		// Cancel reports only onCancle and never showExit.
		assertEquals(Arrays.asList("onCancle"), results);
	}

	@Test
	public void otherCarriersUseTheChannelUsersExit() throws Exception {
		settings.put("CK_CHANNELUSER", "com.ck.sdk.ChannelUser");
		start();
		CKAllSDK.getInstance().exit(exitListener);
		assertTrue(log().contains("ChannelUser exit"));
		// The game receives no callback when the channel handles exit.
		assertTrue(results.isEmpty());
	}
}
