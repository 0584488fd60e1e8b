/*
 * Data holder for one pay option in InternaDialog: the IPay that performs the payment, a string
 * resource id for its label, an online flag, a discount factor and an online pay type name.
 */
package com.ck.sdk.util;

import com.ck.sdk.IPay;

public class SdkType {
	private boolean onlinePay = false;
	/**
	 * String resource id, passed straight to TextView.setText(int).
	 */
	private int intNameId;
	private IPay ipay;
	/**
	 * Price multiplier: 1 means full price and 0.8 means 20% off. InternaDialog shows a badge only
	 * for online options strictly between 0 and 1.
	 */
	private float discount = 1; //默认不打折 
	private String onlinePayTypeName;

	public IPay getIpay() {
		return ipay;
	}

	public void setIpay(IPay ipay) {
		// Prints the handler to standard output on every set.
		System.out.println(ipay);
		this.ipay = ipay;
	}

	@Override
	public String toString() {
		// Lists only the name id and handler; the discount and online fields are left out.
		return "InternatType [intNameId=" + intNameId + ", ipay=" + ipay + "]";
	}

	public int getIntNameId() {
		return intNameId;
	}

	public void setIntNameId(int intNameId) {
		this.intNameId = intNameId;
	}


	public boolean isOnlinePay() {
		return onlinePay;
	}

	public void setOnlinePay(boolean onlinePay) {
		this.onlinePay = onlinePay;
	}

	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public String getOnlinePayTypeName() {
		return onlinePayTypeName;
	}

	public void setOnlinePayTypeName(String onlinePayTypeName) {
		this.onlinePayTypeName = onlinePayTypeName;
	}
}
