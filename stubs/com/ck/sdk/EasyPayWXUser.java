// Stand-in for the EasyPay WeChat login plug-in, loaded by class name; see StubUser.
package com.ck.sdk;

import android.app.Activity;

public class EasyPayWXUser extends StubUser {
	public EasyPayWXUser(Activity context) {
	}
}
