/*
 * Reads the SIM through TelephonyManager: its subscriber id, and a carrier type derived from the
 * operator code.
 */
package com.ck.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CarriersUtil {
	/**SIM卡的用户号(IMSI)，没有时返回 ""
	 */
	public static String getSIMNumber(Context context) {
		try {
			String subscriberId = telephony(context).getSubscriberId();
			return subscriberId == null ? "" : subscriberId;
		} catch (SecurityException e) {
			return "";
		}
	}

	/**按SIM卡运营商得到运营商类型：sdkType 属于该运营商时返回 sdkType，否则返回该运营商的默认类型；
	 * 没有SIM卡或其他运营商返回 ""
	 */
	public static String getCarriersType(Context context, String sdkType) {
		String operator = telephony(context).getSimOperator();
		String carriers;
		String defaultType;
		if (operator == null) {
			return "";
		} else if (operator.matches("4600[02478]")) {
			carriers = "CMCC";
			defaultType = "CMCC_MM";
		} else if (operator.matches("4600[169]")) {
			carriers = "CUCC";
			defaultType = "CUCC_WO";
		} else if (operator.matches("460(03|05|11)")) {
			carriers = "CTCC";
			defaultType = "CTCC_EGAME";
		} else {
			// The empty operator of a device without a SIM, or a foreign code such as "31026",
			// ends here.
			return "";
		}
		// Keeps sdkType only when it carries this carrier's prefix: a CMCC SIM keeps
		// "CMCC_ANDGAME", while a "46009" SIM given the same type gets "CUCC_WO".
		return sdkType != null && sdkType.startsWith(carriers + "_") ? sdkType : defaultType;
	}

	/**
	 * Package-private so DeviceUtil can share it.
	 */
	static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
