// Stand-in for the Alipay login plug-in, loaded by class name; see StubUser.
package com.ck.sdk;

import android.app.Activity;

public class AlipayUser extends StubUser {
	public AlipayUser(Activity context) {
	}
}
