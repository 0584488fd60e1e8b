// Stand-in for the WeChat pay plug-in, loaded by class name; see StubPay.
package com.ck.sdk;

import android.app.Activity;

public class WeiXinPay extends StubPay {
	public WeiXinPay(Activity context) {
	}
}
