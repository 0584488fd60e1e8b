// Stand-in for the China Telecom EGame login plug-in, loaded by class name; see StubUser.
package com.ck.sdk;

import android.app.Activity;

public class EGameUser extends StubUser {
	public EGameUser(Activity context) {
	}
}
