/*
 * Callbacks for exit: the game shows its own exit, or it learns that the user cancelled.
 */
package com.ck.sdk.interfaces;

/**退出回调，由游戏实现
 *
 */
public interface ExitIAPListener {
	/**渠道没有退出界面时，由游戏显示自己的退出界面
	 */
	public void showExit();

	public void onCancle();
}
