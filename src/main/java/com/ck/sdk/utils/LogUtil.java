/*
 * Thin wrappers over android.util.Log; iT logs String.valueOf of any object, so a null message
 * prints "null".
 */
package com.ck.sdk.utils;

import android.util.Log;

public class LogUtil {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void iT(String tag, Object msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
