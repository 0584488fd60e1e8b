/*
 * Restart dialog shown by CKAllPostHttp when the pay sdktype changes. Its single button, found by
 * resource name, stops one carrier billing service when the carrier suffix is "CMCC_ANDGAME". It
 * then starts the app's launcher activity in a fresh task and kills the current process.
 */
package com.ck.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ck.sdk.CKSDK;
import com.ck.sdk.utils.LogUtil;

public class Dialog extends android.app.Dialog {
	protected static final String TAG = "Dialog";

	public Dialog(Context context,int style) {
		super(context,style);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CKSDK.getInstance().getContext().getResources().getIdentifier("ck_ckall_dialog", "layout", CKSDK.getInstance().getContext().getPackageName()));
		Button button = (Button) findViewById(CKSDK.getInstance().getContext().getResources().getIdentifier("ck_ckall_yes", "id", CKSDK.getInstance().getContext().getPackageName()));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Class.forName throws if that billing class is absent. The same try block
					// covers the restart, so in that case the catch below skips the restart as
					// well.
					if("CMCC_ANDGAME".equals(CKSDK.getInstance().getCarriersSubfix()))
					{	
						Class<?> serviceclass=Class.forName("cn.cmgame.billing.service.GameService");
						if (serviceclass!=null) {
							LogUtil.i(TAG,"serviceclass="+serviceclass);
							Intent serviceintent=new Intent(CKSDK.getInstance().getContext(),serviceclass);
							LogUtil.i(TAG,"停止cn.cmgame.billing.service.GameService");
							CKSDK.getInstance().getContext().stopService(serviceintent);
						}
						
						
					}
					
					String mainActivityName = CKAllUtil.getMainActivity(CKSDK.getInstance().getContext());
					// Without a launcher activity there is nothing to relaunch, so the process is
					// left running.
					if(mainActivityName != null){
						Class<?> mainClass = Class.forName(mainActivityName);
						Intent intent = new Intent(CKSDK.getInstance().getContext(),mainClass);
						// NEW_TASK lets a non-Activity context start the activity. CLEAR_TASK
						// drops the existing activities so the app comes back from its entry
						// screen.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						CKSDK.getInstance().getContext().startActivity(intent);
						LogUtil.i(TAG, "重启");
						// The activity is started before the process is killed, so the relaunch
						// request is already handed to the system.
						android.os.Process.killProcess(android.os.Process.myPid());
					} else{
						LogUtil.iT(TAG, "mainActivityName 获取失败 不重启");
					}
					
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
