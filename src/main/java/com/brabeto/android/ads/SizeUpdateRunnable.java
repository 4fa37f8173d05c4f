/*
 * Second step of full-screen expansion. It grows the WebView to at least the video view's laid-out
 * size, taking the larger value per side, then relays out and refocuses. For example, video
 * 1920x1080 and WebView 320x480 give 1920x1080. It does nothing after detach.
 */
package com.brabeto.android.ads;

final class SizeUpdateRunnable implements Runnable {
	private ExpandLayoutRunnable owner;
	private VideoView2 videoView;

	SizeUpdateRunnable(ExpandLayoutRunnable adRunnable, VideoView2 videoView) {
		this.owner = adRunnable;
		this.videoView = videoView;
	}

	public final void run() {
		try {
			if (this.owner.container.webView == null) {
				return;
			}
			this.owner.container.webView.requestLayoutSize(Math.max(this.videoView
					.getWidth(), this.owner.container.webView.getWidth()), Math
					.max(this.videoView.getHeight(),
							this.owner.container.webView.getHeight()));
			this.owner.container.webView.requestLayout();
			this.owner.container.webView.requestFocusSafe();
		} catch (Throwable ignored) {
		}
	}
}
