/*
 * Singleton that remembers at most one shown dialog, so code anywhere can dismiss it later.
 */
package com.ck.sdk.utils;

import android.app.Dialog;

/**保存当前显示的支付选择框
 *
 */
public class CKCache {
	private static CKCache instance = null;
	private Dialog internatDialog;

	public static synchronized CKCache getInstance() {
		if (instance == null) {
			instance = new CKCache();
		}
		return instance;
	}

	public void addDialog(Dialog dialog) {
		// Replaces any earlier dialog without dismissing it.
		internatDialog = dialog;
	}

	public void removeInternatDialog() {
		if (internatDialog != null) {
			internatDialog.dismiss();
			// Cleared, so a second call does nothing.
			internatDialog = null;
		}
	}
}
