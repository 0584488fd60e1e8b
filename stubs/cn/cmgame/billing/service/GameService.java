// Stand-in for the AndGame billing service that the restart prompt (com.ck.sdk.util.Dialog) stops on
// CMCC_ANDGAME; the AndGame SDK is outside code that can't be had here. It does nothing.
package cn.cmgame.billing.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GameService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
