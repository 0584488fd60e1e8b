// Stand-in for the China Mobile MM login plug-in, loaded by class name; see StubUser.
package com.ck.sdk;

import android.app.Activity;

public class CMUser extends StubUser {
	public CMUser(Activity context) {
	}
}
