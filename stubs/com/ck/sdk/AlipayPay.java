// Stand-in for the Alipay pay plug-in, loaded by class name; see StubPay.
package com.ck.sdk;

import android.app.Activity;

public class AlipayPay extends StubPay {
	public AlipayPay(Activity context) {
	}
}
