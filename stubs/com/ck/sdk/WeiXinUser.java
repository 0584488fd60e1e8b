// Stand-in for the WeChat login plug-in, loaded by class name; see StubUser.
package com.ck.sdk;

import android.app.Activity;

public class WeiXinUser extends StubUser {
	public WeiXinUser(Activity context) {
	}
}
