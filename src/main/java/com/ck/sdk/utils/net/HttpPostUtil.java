/*
 * Sends a form-encoded POST and parses the reply as JSON. All failures, including encoding,
 * network, HTTP status and parsing errors, are logged and become null, so callers test only for
 * null.
 */
package com.ck.sdk.utils.net;

import android.content.Context;

import com.ck.sdk.utils.LogUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpPostUtil {
	private static final String TAG = "HttpPostUtil";

	/**以表单方式 POST，返回的内容作为 JSONObject；任何失败返回 null
	 */
	public static JSONObject doHttpPostReturnJsonObject(Context context, String url, Map<String, String> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				// Puts '&' before every pair except the first, e.g. {a=1, b=x y} becomes
				// a=1&b=x+y.
				if (form.length() > 0) {
					form.append('&');
				}
				// A null key or value makes URLEncoder throw, which also ends in null.
				form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Opening the output stream connects, and the request body is written here.
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// HttpURLConnection throws here for an error status, so the call returns null instead
			// of reading an error body.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			// A body that is not a JSON object throws, so RulesTest's "not json" answer yields
			// null and the cache is kept.
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			LogUtil.e(TAG, url + " " + e);
			return null;
		}
	}
}
