// Stand-in for a channel's pay plug-in, named by the game's setting CK_CHANNELPAY; see StubPay.
package com.ck.sdk;

import android.app.Activity;

public class ChannelPay extends StubPay {
	public ChannelPay(Activity context) {
	}
}
