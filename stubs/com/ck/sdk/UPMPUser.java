// Stand-in for the UnionPay login plug-in, loaded by class name; see StubUser.
package com.ck.sdk;

import android.app.Activity;

public class UPMPUser extends StubUser {
	public UPMPUser(Activity context) {
	}
}
