/*
 * Wraps the game's map of string settings, read by key. The map is stored as given, so later
 * changes to it are seen here.
 */
package com.ck.sdk;

import java.util.Map;

/**游戏的 key=value 配置参数
 *
 */
public class SDKParams {
	private Map<String, String> configs;

	public SDKParams(Map<String, String> configs) {
		this.configs = configs;
	}

	/**没有配置时返回 null
	 */
	public String getString(String key) {
		return configs.get(key);
	}

	/**没有配置时返回 null
	 */
	public Boolean getBoolean(String key) {
		String value = configs.get(key);
		// Boolean.valueOf is true only for "true" in any case; any other value, e.g. "1", gives
		// false.
		return value == null ? null : Boolean.valueOf(value);
	}

	@Override
	public String toString() {
		return configs.toString();
	}
}
