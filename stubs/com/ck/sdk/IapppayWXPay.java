// Stand-in for the iapppay WeChat pay plug-in, loaded by class name; see StubPay.
package com.ck.sdk;

import android.app.Activity;

public class IapppayWXPay extends StubPay {
	public IapppayWXPay(Activity context) {
	}
}
