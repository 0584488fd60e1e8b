// Stand-in for the China Mobile MM pay plug-in, loaded by class name; see StubPay.
package com.ck.sdk;

import android.app.Activity;

public class CMPay extends StubPay {
	public CMPay(Activity context) {
	}
}
