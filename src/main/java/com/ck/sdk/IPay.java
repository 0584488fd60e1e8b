/*
 * Contract each pay plugin implements: one call that takes the product, price and way in
 * PayParams.
 */
package com.ck.sdk;

/**支付接口，由各个支付插件实现
 *
 */
public interface IPay {
	public void pay(PayParams data);
}
