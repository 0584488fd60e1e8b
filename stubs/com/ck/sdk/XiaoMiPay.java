// Stand-in for the Xiaomi pay plug-in, loaded by class name; see StubPay.
package com.ck.sdk;

import android.app.Activity;

public class XiaoMiPay extends StubPay {
	public XiaoMiPay(Activity context) {
	}
}
