/*
 * Gives each Robolectric test a fresh SDK on a simulated phone, plus helpers to drive it. Before
 * each test, newGame clears the static instances of CKAllSDK and GetCfgParamUtil and builds a new
 * Activity with a default SIM. A test then fills settings, may seed cached rules or start a local
 * server, calls start and then pay, and checks results, cached() and log(). Call serve before
 * start, because start hands settings to SDKParams. stopServer shuts the server down after each
 * test.
 */
package com.ck.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.utils.GetCfgParamUtil;
import com.ck.sdk.utils.files.SPUtil;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

/** A game on a China Mobile SIM that starts the SDK: what reaches its listeners lands in results. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	/**
	 * One entry per callback: the init callback adds "code msg", and the exit listener adds
	 * "showExit" or "onCancle".
	 */
	protected final List<String> results = new ArrayList<>();
	protected final Map<String, String> settings = new HashMap<>();
	protected final ExitIAPListener exitListener = new ExitIAPListener() {
		public void showExit() {
			results.add("showExit");
		}

		public void onCancle() {
			results.add("onCancle");
		}
	};
	protected Activity activity;
	/**
	 * Read on every request, so a test can change the answer after serve without restarting the
	 * server.
	 */
	protected String served;
	private HttpServer server;

	@Before
	public void newGame() throws Exception {
		// Nulls the static instance fields so the next getInstance starts over; otherwise the
		// object from an earlier test, and its state, would carry over.
		for (Class<?> singleton : new Class<?>[] {CKAllSDK.class, GetCfgParamUtil.class}) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The default SIM; a test that calls sim again after newGame overrides it.
		sim("46000", "460001234567890", "89860010011234567890");
	}

	@After
	public void stopServer() {
		// Null unless the test called serve.
		if (server != null) {
			server.stop(0);
		}
	}

	protected void sim(String operator, String subscriberId, String iccid) {
		ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
		telephony.setSimOperator(operator);
		telephony.setSubscriberId(subscriberId);
		telephony.setSimSerialNumber(iccid);
	}

	protected void offline() {
		// With no active network info, the shadowed ConnectivityManager reports no active network.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	/**
	 * The strings go in unescaped, and the double is printed by %s, so rules(600, 1000, "CM",
	 * "WX", 0.8) gives
	 * {"money":600,"totalMoney":1000,"sdktype":"CM","onlinePayType":"WX","discount":0.8}.
	 */
	protected static String rules(int money, int totalMoney, String sdkType, String onlinePayType, double discount) {
		return String.format("{\"money\":%d,\"totalMoney\":%d,\"sdktype\":\"%s\",\"onlinePayType\":\"%s\",\"discount\":%s}",
				money, totalMoney, sdkType, onlinePayType, discount);
	}

	protected void cache(String rules) {
		SPUtil.setString(activity, "jsonSdkResult", rules);
	}

	protected String cached() {
		// Returns "" when nothing is stored under jsonSdkResult.
		return SPUtil.getString(activity, "jsonSdkResult", "");
	}

	/** Starts the SDK as a game does, then waits for the rules refresh that it may begin. */
	protected void start() throws InterruptedException {
		CKSDK.getInstance().init(activity, new SDKParams(settings), (code, msg) -> results.add(code + " " + msg));
		// Finds the worker by name, since nothing else references it; if no such thread is
		// running, the loop does nothing, and each join gives up after 10 s.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if ("CKAllPostHttp".equals(thread.getName())) {
				thread.join(10000);
			}
		}
		// Runs what has been queued on the main looper, so callbacks posted there reach results
		// before the test checks them.
		idle();
	}

	/** Points the SDK at a rules server on 127.0.0.1 that answers each request with the field served. */
	protected void serve(String body) throws Exception {
		served = body;
		// Port 0 lets the OS choose a free port, which the handler below answers on the loopback
		// address only.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = served.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		settings.put("CK_SDKSWICHURL", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	protected void pay(int payId, String productId, String productName, int price) {
		PayParams params = new PayParams();
		params.setPayId(payId);
		params.setProductId(productId);
		params.setProductName(productName);
		params.setPrice(price);
		new CKAllPay(activity).pay(params);
		// Flushes main-looper tasks the pay call queued, for the same reason as in start.
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The SDK's log, one "tag: message" a line. */
	protected static String log() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			log.append(item.tag).append(": ").append(item.msg).append('\n');
		}
		return log.toString();
	}

	protected static int count(String text, String part) {
		// The limit -1 keeps trailing empty pieces, so a match at the end still counts:
		// count("a,b,", ",") splits into "a", "b" and "", giving 2, and an empty text gives 0.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
