// Stand-in: what every pay plug-in stand-in does. The real plug-ins (carrier billing, WeChat, Alipay,
// UnionPay, Xiaomi ...) are outside SDKs that can't be had here.
package com.ck.sdk;

import com.ck.sdk.utils.LogUtil;

/**
 * Logs the class, product, price and discount it was handed, and answers unpaid: onResult(11, ...).
 */
public abstract class StubPay implements IPay {
	@Override
	public void pay(PayParams data) {
		String handed = getClass().getSimpleName() + " product=" + data.getProductName() + " price=" + data.getPrice()
				+ " discount=" + data.getDiscount();
		LogUtil.iT("StubPay", handed);
		CKSDK.getInstance().onResult(11, handed);
	}
}
