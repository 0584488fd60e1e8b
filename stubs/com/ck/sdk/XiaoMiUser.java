// Stand-in for the Xiaomi login plug-in, loaded by class name; see StubUser.
package com.ck.sdk;

import android.app.Activity;

public class XiaoMiUser extends StubUser {
	public XiaoMiUser(Activity context) {
	}
}
