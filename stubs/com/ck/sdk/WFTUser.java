// Stand-in for the SwiftPass WeChat login plug-in, loaded by class name; see StubUser.
package com.ck.sdk;

import android.app.Activity;

public class WFTUser extends StubUser {
	public WFTUser(Activity context) {
	}
}
