/*
 * Singleton state for the rules request: the request types, kept in insertion order and without
 * duplicates, and a flag recording that the restart prompt has been shown.
 */
package com.ck.sdk.utils;

import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**支付规则请求的类型，以及重启提示是否已显示
 *
 */
public class GetCfgParamUtil {
	private static GetCfgParamUtil instance = null;
	private Set<String> rqTypes = new LinkedHashSet<String>();
	/**
	 * RulesTest shows the restart prompt appearing only once, even when the sdktype changes twice.
	 */
	private boolean alreadyShowExitDialog = false;

	public static synchronized GetCfgParamUtil getInstance() {
		if (instance == null) {
			instance = new GetCfgParamUtil();
		}
		return instance;
	}

	public void addRqTypeAdd(String type) {
		rqTypes.add(type);
	}

	/**逗号分隔的请求类型
	 */
	public String getRqType() {
		// Adding "a", "b" and then "a" again gives "a,b"; an empty set gives "".
		return TextUtils.join(",", rqTypes);
	}

	public boolean isAlreadyShowExitDialog() {
		return alreadyShowExitDialog;
	}

	public void setAlreadyShowExitDialog(boolean alreadyShowExitDialog) {
		this.alreadyShowExitDialog = alreadyShowExitDialog;
	}
}
