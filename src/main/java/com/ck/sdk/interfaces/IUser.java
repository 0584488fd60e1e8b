/*
 * Account contract for carrier and channel login plugins; JobsTest shows CKAllSDK's login, account
 * and exit calls reaching an instance of it.
 */
package com.ck.sdk.interfaces;

/**登录接口，由运营商和渠道的登录插件实现
 *
 */
public interface IUser {
	public void login();

	public void switchLogin();

	public void showAccountCenter();

	public void logout();

	public void exit(ExitIAPListener exitIAPListener);

	public void asyncAction(String data, int code);
}
