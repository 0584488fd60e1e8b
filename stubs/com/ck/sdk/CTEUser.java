// Stand-in for the China Telecom CTE login plug-in, loaded by class name; see StubUser.
package com.ck.sdk;

import android.app.Activity;

public class CTEUser extends StubUser {
	public CTEUser(Activity context) {
	}
}
