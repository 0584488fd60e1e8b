// Stand-in for the China Telecom CTE pay plug-in, loaded by class name; see StubPay.
package com.ck.sdk;

import android.app.Activity;

public class CTEPay extends StubPay {
	public CTEPay(Activity context) {
	}
}
