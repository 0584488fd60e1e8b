// Stand-in for the China Mobile AndGame pay plug-in, loaded by class name; see StubPay.
package com.ck.sdk;

import android.app.Activity;

public class AndGamePay extends StubPay {
	public AndGamePay(Activity context) {
	}
}
