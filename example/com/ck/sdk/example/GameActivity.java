/*
 * Minimal host activity: a vertical layout with three buttons and then a results TextView,
 * followed by SDK start-up with the rules server taken from a system property. The buttons call
 * CKAllSDK login, a CKAllPay pay for product "1" and CKAllSDK exit, with this activity as the exit
 * listener. Every SDK result and every exit callback is appended to results, so the view keeps the
 * whole history of a run.
 */
package com.ck.sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ck.sdk.CKAllPay;
import com.ck.sdk.CKAllSDK;
import com.ck.sdk.CKSDK;
import com.ck.sdk.PayParams;
import com.ck.sdk.SDKParams;
import com.ck.sdk.interfaces.CKSDKListener;
import com.ck.sdk.interfaces.ExitIAPListener;

import java.util.HashMap;

/**
 * The example game: starts the SDK, offers login, a pay for product 1 of ck_pay.xml and exit, and
 * shows every result. The pay-rules server comes from the setting CK_SDKSWICHURL (a system property).
 */
public class GameActivity extends Activity implements CKSDKListener, ExitIAPListener {
	/**
	 * Package-private so ExampleRun can read the text and reach the layout through its parent.
	 */
	TextView results;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		addButton(layout, "登录", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CKAllSDK.getInstance().login();
			}
		});
		addButton(layout, "购买100金币", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayParams params = new PayParams();
				// Only the product id is set: payId 0 asks for smart pay, and the null name and
				// zero price are filled from product 1, as
				// JobsTest.smartPayTakesProductFromPayInfos shows.
				params.setProductId("1");
				new CKAllPay(GameActivity.this).pay(params);
			}
		});
		addButton(layout, "退出", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CKAllSDK.getInstance().exit(GameActivity.this);
			}
		});
		results = new TextView(this);
		// Added after the buttons, so it is the layout's last child; ExampleRun relies on this to
		// click only the buttons.
		layout.addView(results);
		setContentView(layout);

		HashMap<String, String> settings = new HashMap<String, String>();
		// Null when the property is unset; getSdkSwichUrl then returns null and init starts no
		// refresh.
		settings.put("CK_SDKSWICHURL", System.getProperty("CK_SDKSWICHURL"));
		// Comes after results exists, because onResult appends to that view.
		CKSDK.getInstance().init(this, new SDKParams(settings), this);
	}

	private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		layout.addView(button);
	}

	@Override
	public void onResult(int code, String msg) {
		results.append(code + " " + msg + "\n");
	}

	@Override
	public void showExit() {
		results.append("exit\n");
		// Records the exit before closing the activity.
		finish();
	}

	@Override
	public void onCancle() {
		results.append("exit cancelled\n");
	}
}
