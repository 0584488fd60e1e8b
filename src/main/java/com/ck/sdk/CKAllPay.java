/*
 * Implements IPay for one Activity by passing each pay request, with that Activity, to the shared
 * CKAllSDK instance.
 */
package com.ck.sdk;

import android.app.Activity;

/**查找支付
 *
 */
public class CKAllPay implements IPay{
	private Activity context;
	
	public CKAllPay(Activity context) {
		super();
		this.context = context;
	}

	@Override
	public void pay(PayParams data) {
		CKAllSDK.getInstance().pay(context,data);
	}

}
