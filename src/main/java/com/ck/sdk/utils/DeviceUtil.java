/*
 * Device lookups: the SIM's ICCID, with "unknown" as the fallback, and whether a connected network
 * exists.
 */
package com.ck.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceUtil {
	/**SIM卡的ICCID，读不到时返回 "unknown"
	 */
	public static String getSIM(Context context) {
		try {
			String iccid = CarriersUtil.telephony(context).getSimSerialNumber();
			return iccid == null ? "unknown" : iccid;
		} catch (SecurityException e) {
			return "unknown";
		}
	}

	public static boolean isNetWorkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when there is no active network, which makes the result false.
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that exists but is not yet connected also counts as unavailable.
		return info != null && info.isConnected();
	}
}
