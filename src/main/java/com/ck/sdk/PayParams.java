/*
 * Plain mutable holder that the game fills and passes to a pay. Until set, payId and price are 0,
 * the names are null and discount is 1.0.
 */
package com.ck.sdk;

/**支付参数
 *
 */
public class PayParams {
	//指定支付方式：0 智能支付，1 运营商，2 微信，3 支付宝，4 小米
	private int payId;
	//价格，单位分
	private int price;
	private String productId;
	private String productName;
	/**
	 * 1.0 means full price; JobsTest shows a way with discount 0.8 in its rules reporting
	 * discount=0.8.
	 */
	private float discount = 1.0f;

	public int getPayId() {
		return payId;
	}

	public void setPayId(int payId) {
		this.payId = payId;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}
}
