// Stand-in for the China Telecom EGame pay plug-in, loaded by class name; see StubPay.
package com.ck.sdk;

import android.app.Activity;

public class EGamePay extends StubPay {
	public EGamePay(Activity context) {
	}
}
