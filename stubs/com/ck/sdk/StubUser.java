// Stand-in: what every login plug-in stand-in does. The real plug-ins (carrier and channel login SDKs)
// are outside SDKs that can't be had here.
package com.ck.sdk;

import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.interfaces.IUser;
import com.ck.sdk.utils.LogUtil;

/**
 * Logs each call it gets, as "&lt;class&gt; &lt;call&gt;".
 */
public abstract class StubUser implements IUser {
	protected void log(String call) {
		LogUtil.iT("StubUser", getClass().getSimpleName() + " " + call);
	}

	@Override
	public void login() {
		log("login");
	}

	@Override
	public void switchLogin() {
		log("switchLogin");
	}

	@Override
	public void showAccountCenter() {
		log("showAccountCenter");
	}

	@Override
	public void logout() {
		log("logout");
	}

	@Override
	public void exit(ExitIAPListener exitIAPListener) {
		log("exit");
	}

	@Override
	public void asyncAction(String data, int code) {
		log("asyncAction " + data + " " + code);
	}
}
