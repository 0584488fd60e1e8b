// Stand-in for the China Unicom Wo pay plug-in, loaded by class name; see StubPay.
package com.ck.sdk;

import android.app.Activity;

public class WoPay extends StubPay {
	public WoPay(Activity context) {
	}
}
