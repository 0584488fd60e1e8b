// Stand-in for the China Mobile AndGame login plug-in, loaded by class name; see StubUser.
package com.ck.sdk;

import android.app.Activity;

public class AndGameUser extends StubUser {
	public AndGameUser(Activity context) {
	}
}
