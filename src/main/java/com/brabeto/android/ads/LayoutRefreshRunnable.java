/*
 * Returns an inline ad to its normal layout after full screen. The content layout gets
 * createLayoutParams, the video view gets back its controller margins and size, and the WebView is
 * resized to the ad size and refocused. Errors are swallowed.
 */
package com.brabeto.android.ads;

import android.widget.RelativeLayout;

final class LayoutRefreshRunnable implements Runnable {
	private AdContainer container;

	LayoutRefreshRunnable(AdContainer container) {
		this.container = container;
	}

	public final void run() {
		try {
			this.container.contentLayout
					.setLayoutParams(this.container.createLayoutParams());
			AudioController audioController = AdView.getAudioController(this.container.adView);
			VideoView2 videoView = audioController.videoView;
			if (videoView != null) {
				RelativeLayout.LayoutParams videoViewLayoutParams = (RelativeLayout.LayoutParams) videoView
						.getLayoutParams();
				videoViewLayoutParams.setMargins(audioController.marginLeft, audioController.marginTop, 0, 0);
				videoView.setLayoutParams(videoViewLayoutParams);
				// The controller's size replaces the screen-sized video set by
				// ExpandLayoutRunnable.
				videoView.setFixedSize(audioController.width,audioController.height);
				videoView.requestLayout();
			}
			if (this.container.webView != null) {
				this.container.webView.requestLayoutSize(
						this.container.adWidth,
						this.container.adHeight);
				this.container.webView.requestLayout();
				this.container.webView.requestFocusSafe();
			}
		} catch (Throwable ignored) {
		}
	}
}
