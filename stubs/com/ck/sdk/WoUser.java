// Stand-in for the China Unicom Wo login plug-in, loaded by class name; see StubUser.
package com.ck.sdk;

import android.app.Activity;

public class WoUser extends StubUser {
	public WoUser(Activity context) {
	}
}
