// Stand-in for the iapppay WeChat login plug-in, loaded by class name; see StubUser.
package com.ck.sdk;

import android.app.Activity;

public class IapppayWXUser extends StubUser {
	public IapppayWXUser(Activity context) {
	}
}
