/*
 * Runs the example game end to end under Robolectric. It gives the device a SIM through the shadow
 * telephony manager and starts GameActivity, a second time when CK_SDKSWICHURL is set. It then
 * clicks every button in order and prints the SDK's log and the collected results. Each start
 * waits for the background rules refresh, so that rules it caches are in place before they are
 * read.
 */
package com.ck.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.ck.sdk.utils.files.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Starts the example game under Robolectric, its host here, on a China Mobile SIM, presses each of
 * its buttons once and prints the SDK's log and the results: mvn test -Pexample [-DCK_SDKSWICHURL=...]
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
	@Test
	public void run() throws Exception {
		// Sends Log output, including LogUtil's lines, to the console.
		ShadowLog.stream = System.out;
		ShadowTelephonyManager sim = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		// "46000" matches CarriersUtil.getCarriersType's CMCC pattern, so the CMCC user and pay
		// are loaded.
		sim.setSimOperator("46000");
		sim.setSubscriberId("460001234567890");
		sim.setSimSerialNumber("89860010011234567890");

		GameActivity game = start();
		if (System.getProperty("CK_SDKSWICHURL") != null) {
			System.out.println("cached jsonSdkResult: " + SPUtil.getString(game, "jsonSdkResult", ""));
			// Rules fetched on the first start apply from the next start on.
			game = start();
		}
		// The buttons and results share one layout, and results is its last child.
		ViewGroup layout = (ViewGroup) game.results.getParent();
		// Stops one short of the child count, so the results view itself is never clicked.
		for (int i = 0; i < layout.getChildCount() - 1; i++) {
			layout.getChildAt(i).performClick();
			// Runs work the click posted to the main thread, such as runOnMainThread callbacks,
			// before the next click.
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("results:\n" + game.results.getText());
	}

	/** Starts the game and waits for the rules refresh that its start may begin. */
	private static GameActivity start() throws InterruptedException {
		// setup() drives the activity through onCreate, so CKSDK.init runs here and may start the
		// refresh thread.
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The refresh thread is found by the name CKSDK.init gives it; joining for up to 10 s lets
		// the fetched rules reach SPUtil before they are printed or the game restarts.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if ("CKAllPostHttp".equals(thread.getName())) {
				thread.join(10000);
			}
		}
		return game;
	}
}
