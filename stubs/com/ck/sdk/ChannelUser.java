// Stand-in for a channel's login plug-in, named by the game's setting CK_CHANNELUSER; see StubUser.
package com.ck.sdk;

import android.app.Activity;

import com.ck.sdk.interfaces.ExitIAPListener;

public class ChannelUser extends StubUser {
	public ChannelUser(Activity context) {
	}

	/** Declared here, as a channel with its own exit screen does, so CKAllUtil.hasChannelExit finds it. */
	@Override
	public void exit(ExitIAPListener exitIAPListener) {
		log("exit");
	}
}
