/*
 * Process-wide singleton that holds the game's activity, its settings and its result listener.
 * init must run first, because every other method reads those fields. init passes the activity and
 * settings to CKAllSDK. When a rules server is configured, it also refreshes the pay rules on a
 * background thread named "CKAllPostHttp", and the example and the tests wait on that thread by
 * its name.
 */
package com.ck.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.ck.sdk.interfaces.CKSDKListener;
import com.ck.sdk.util.CKAllPostHttp;
import com.ck.sdk.util.CKAllUtil;
import com.ck.sdk.utils.CarriersUtil;
import com.ck.sdk.utils.files.SPUtil;

/**SDK入口：游戏调用一次 init 启动，结果通过 onResult 回调给游戏
 *
 */
public class CKSDK {
	private static CKSDK instance = null;
	private Activity context;
	private SDKParams sdkParams;
	private CKSDKListener listener;

	public static synchronized CKSDK getInstance() {
		if (instance == null) {
			instance = new CKSDK();
		}
		return instance;
	}

	private CKSDK() {
		super();
	}

	/**初始化SDK，配置了 CK_SDKSWICHURL 时在后台线程刷新支付规则
	 * @param activity
	 * @param params
	 * @param listener
	 */
	public void init(final Activity activity, SDKParams params, CKSDKListener listener) {
		this.context = activity;
		this.sdkParams = params;
		this.listener = listener;
		// CKAllSDK is set up before the refresh thread starts, so the thread finds it ready.
		CKAllSDK.getInstance().initSDK(activity, params);
		if (getSdkSwichUrl() != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Starts from the rules cached under jsonSdkResult, or "" on a first run with
					// nothing cached.
					CKAllPostHttp.refreshCache(activity, SPUtil.getString(activity, "jsonSdkResult", ""));
				}
			}, "CKAllPostHttp").start();
		}
	}

	public Activity getContext() {
		return context;
	}

	/**按SIM卡运营商和缓存规则的 sdktype 得到运营商类型
	 * @return
	 */
	public String getCarriersSubfix() {
		String rules = SPUtil.getString(context, "jsonSdkResult", "");
		// With no cached rules sdkType is null, so getCarriersType falls back to the carrier's
		// default, e.g. CMCC_MM for a CMCC SIM.
		String sdkType = TextUtils.isEmpty(rules) ? null : (String) CKAllUtil.getDefultSDK(context, rules).get("sdktype");
		return CarriersUtil.getCarriersType(context, sdkType);
	}

	public String getSdkSwichUrl() {
		return sdkParams.getString("CK_SDKSWICHURL");
	}

	public void onResult(int code, String msg) {
		// Works only after init has stored a listener.
		listener.onResult(code, msg);
	}

	public void runOnMainThread(Runnable runnable) {
		// Lets code on the refresh thread reach UI that must run on the main thread.
		context.runOnUiThread(runnable);
	}
}
