// Stand-in for the EasyPay WeChat pay plug-in, loaded by class name; see StubPay.
package com.ck.sdk;

import android.app.Activity;

public class EasyPayWXPay extends StubPay {
	public EasyPayWXPay(Activity context) {
	}
}
