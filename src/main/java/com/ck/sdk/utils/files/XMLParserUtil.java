/*
 * Reads assets/ck_pay.xml through the SDK's activity and turns it into a map from productId to
 * that item's attributes. A pull parser walks the events and tracks the depth of the chosen tag
 * element. Only that element's direct children become items.
 */
package com.ck.sdk.utils.files;

import android.util.Xml;

import com.ck.sdk.CKSDK;
import com.ck.sdk.utils.LogUtil;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class XMLParserUtil {
	private static final String TAG = "XMLParserUtil";

	/**读取 assets/ck_pay.xml：tag 下的每个元素是一个计费点，其属性按 productId 保存；读不到时返回 null
	 * @param tag
	 * @return
	 */
	public static Map<String, HashMap<String, String>> loadCKPayGoods(String tag) {
		Map<String, HashMap<String, String>> goods = new HashMap<String, HashMap<String, String>>();
		try {
			InputStream in = CKSDK.getInstance().getContext().getAssets().open("ck_pay.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// -1 means outside the tag element; any other value is that element's depth.
			int tagDepth = -1;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// Leaves the section only when the end tag is at the tag element's own depth;
				// deeper end tags are ignored.
				if (event == XmlPullParser.END_TAG && parser.getDepth() == tagDepth) {
					tagDepth = -1;
				} else if (event == XmlPullParser.START_TAG && tag.equals(parser.getName())) {
					tagDepth = parser.getDepth();
				} else if (event == XmlPullParser.START_TAG && tagDepth > 0 && parser.getDepth() == tagDepth + 1) {
					HashMap<String, String> good = new HashMap<String, String>();
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						good.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					// An item without a productId goes under the null key; for a repeated id, the
					// last item wins.
					goods.put(good.get("productId"), good);
				}
			}
			in.close();
		} catch (Exception e) {
			LogUtil.e(TAG, "ck_pay.xml " + e);
			// A missing file or bad XML gives null, never a partial map.
			return null;
		}
		return goods;
	}
}
