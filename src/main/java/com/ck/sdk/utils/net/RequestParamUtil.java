/*
 * Builds the form sent to the rules server from the game's package, the carrier type, the province
 * and the request types. It reads CKSDK's activity, so it needs CKSDK.init first.
 */
package com.ck.sdk.utils.net;

import android.app.Activity;

import com.ck.sdk.CKSDK;
import com.ck.sdk.util.CKAllUtil;
import com.ck.sdk.utils.GetCfgParamUtil;

import java.util.HashMap;

public class RequestParamUtil {
	/**支付规则请求的参数：包名、运营商类型、省份、请求类型
	 */
	public static HashMap<String, String> getPayWayRequest() {
		Activity context = CKSDK.getInstance().getContext();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("packageName", context.getPackageName());
		// Derived from the SIM operator and the sdktype of the cached rules.
		params.put("carriers", CKSDK.getInstance().getCarriersSubfix());
		params.put("province", CKAllUtil.getProvice(context));
		params.put("rqType", GetCfgParamUtil.getInstance().getRqType());
		return params;
	}
}
