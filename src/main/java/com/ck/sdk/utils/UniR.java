/*
 * Looks up resource ids by name in the game's package through Resources.getIdentifier. It uses the
 * activity that CKSDK holds, so CKSDK.init must have run first.
 */
package com.ck.sdk.utils;

import android.content.Context;

import com.ck.sdk.CKSDK;

/**按名称查找资源id
 *
 */
public class UniR {
	public static int getStringId(String name) {
		return getId(name, "string");
	}

	public static int getStyleId(String name) {
		return getId(name, "style");
	}

	public static int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public static int getViewID(String name) {
		return getId(name, "id");
	}

	private static int getId(String name, String type) {
		Context context = CKSDK.getInstance().getContext();
		// getIdentifier returns 0 when no resource has this name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
