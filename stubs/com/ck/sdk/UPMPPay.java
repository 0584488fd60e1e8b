// Stand-in for the UnionPay pay plug-in, loaded by class name; see StubPay.
package com.ck.sdk;

import android.app.Activity;

public class UPMPPay extends StubPay {
	public UPMPPay(Activity context) {
	}
}
