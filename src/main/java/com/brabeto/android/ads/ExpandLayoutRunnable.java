/*
 * Expands inline video to full screen. It recenters the content layout, removes the video margins
 * and sizes the video to the landscape screen. After 200 ms it posts SizeUpdateRunnable to grow
 * the WebView to match. Any failure, such as a missing video view or handler, is swallowed by the
 * catch and ends the expansion.
 */
package com.brabeto.android.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

final class ExpandLayoutRunnable implements Runnable {
	final AdContainer container;

	ExpandLayoutRunnable(AdContainer ad) {
		this.container = ad;
	}

	public final void run() {
		try {
			RelativeLayout.LayoutParams contentLayoutParams = 
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			contentLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			contentLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			this.container.contentLayout.setLayoutParams(contentLayoutParams);
			AudioController audioController = AdView.getAudioController(this.container.adView);
			VideoView2 videoView = audioController.videoView;
			// The cast relies on the constructor having added the video view with RelativeLayout
			// params.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, 0);
			videoView.setLayoutParams(layoutParams);
			View contentView = ((Activity) AdView.getAdContext(this.container.adView)).getWindow().findViewById(android.R.id.content);
			int screenWidth = contentView.getWidth();
			int screenHeight = contentView.getHeight();
			if ((screenWidth <= 0) || (screenHeight <= 0)) {
				screenWidth = this.container.deviceInfo.getScreenWidth();
				screenHeight = this.container.deviceInfo.getScreenHeight();
			}
			// Max and min give landscape dimensions whatever the current orientation, e.g.
			// 1080x1920 becomes 1920x1080, to match the landscape lock requested just before.
			videoView.setFixedSize(Math.max(screenWidth, screenHeight), Math.min(screenWidth, screenHeight));
			videoView.requestLayout();
			if (AdView.getAdHandler(this.container.adView) == null) {
				return;
			}
			AdView.getAdHandler(this.container.adView).postDelayed(new SizeUpdateRunnable(this, videoView), 200L);
		} catch (Throwable ignored) {
		}
	}

}
