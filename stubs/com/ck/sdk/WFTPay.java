// Stand-in for the SwiftPass WeChat pay plug-in, loaded by class name; see StubPay.
package com.ck.sdk;

import android.app.Activity;

public class WFTPay extends StubPay {
	public WFTPay(Activity context) {
	}
}
