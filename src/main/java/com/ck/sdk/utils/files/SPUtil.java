/*
 * Reads and writes strings in the single private SharedPreferences file "ck_sdk", which holds keys
 * such as jsonSdkResult (the cached rules) and totalMoney.
 */
package com.ck.sdk.utils.files;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
	private static final String FILE_NAME = "ck_sdk";

	public static String getString(Context context, String key, String defValue) {
		return preferences(context).getString(key, defValue);
	}

	public static void setString(Context context, String key, String value) {
		// commit writes synchronously, so a read straight after it sees the value.
		preferences(context).edit().putString(key, value).commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}
}
