/*
 * Callback through which CKSDK.onResult passes every login, pay and tip result to the game as a
 * code and a message.
 */
package com.ck.sdk.interfaces;

/**SDK结果回调，由游戏实现；code 11 表示未支付或取消
 *
 */
public interface CKSDKListener {
	public void onResult(int code, String msg);
}
