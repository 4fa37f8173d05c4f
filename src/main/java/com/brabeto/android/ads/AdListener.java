package com.brabeto.android.ads;

/**
 * 广告事件监听器。
 */
public interface AdListener {
	/**
	 * 广告事件通知。
	 *
	 * @param adView 发生事件的广告View。
	 * @param eventCode 事件编号，如AdView.EVENT_NEWAD。
	 */
	void onAdEvent(AdView adView, int eventCode);

	/**
	 * 全屏状态改变通知。
	 *
	 * @param fullScreen 是否为全屏。
	 */
	void onAdFullScreenStatus(boolean fullScreen);
}
