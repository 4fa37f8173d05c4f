/*
 * Carries out one show request on the ad handler, by container mode and style. A non-inline ad is
 * sized, focused and animated. Inline mode handles normal, full-screen and cancel-full-screen
 * styles. Any exception, including a WebView already nulled by detach, is swallowed.
 */
package com.brabeto.android.ads;

import android.content.pm.ActivityInfo;
import android.graphics.Color;

final class LayoutUpdateRunnable implements Runnable {
	private AdContainer container;
	private int action;

	LayoutUpdateRunnable(AdContainer container, int style) {
		this.container = container;
		this.action = style;
	}

	public final void run() {
		try {
			// Set first, so later scheduleShow calls skip hiding the AdView and setting fullscreen
			// flags.
			this.container.animationDone = true;
			if ((this.container.inlineMode == 0)) {
				int screenWidth = this.container.deviceInfo.getScreenWidth();
				int screenHeight = this.container.deviceInfo.getScreenHeight();
				// An ad taller than the screen's short side forces portrait. For example, adHeight
				// 1200 on a 1080x1920 screen gives 1200 > 1080, so it locks.
				if (this.container.adHeight > Math.min(screenWidth, screenHeight)) {
					this.container.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				this.container.webView.requestLayoutSize(
						this.container.adWidth,
						this.container.adHeight);
				this.container.webView.requestFocusSafe();
				this.container.webView.requestLayout();
				AdContainer.playEntryAnimation(this.container);
			} else if ((this.container.inlineMode == 1)) {

				if (this.action == ShowTypeListener.SHOW_TYPE_NORMAL) {
					this.container.webView.requestLayoutSize(
							this.container.adWidth,
							this.container.adHeight);
					this.container.webView.requestFocusSafe();
					this.container.webView.requestLayout();
					AdContainer.playEntryAnimation(this.container);

				} else if (this.action == ShowTypeListener.SHOW_TYPE_FULLSCREEN) {
					// Full screen locks landscape and blackens the background, then expands after
					// 200 ms through ExpandLayoutRunnable.
					this.container.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					this.container.setBackgroundColor(Color.BLACK);
					if (AdView.getAdHandler(this.container.adView) == null) {
						return;
					}
					AdView.getAdHandler(this.container.adView)
							.postDelayed(new ExpandLayoutRunnable(this.container), 200L);

				} else if (this.action == ShowTypeListener.SHOW_TYPE_CANCELFULLSCREEN) {
					// Cancel restores the saved orientation and a transparent background, then
					// relays out through LayoutRefreshRunnable.
					this.container.unlockOrientation();
					this.container.setBackgroundColor(Color.TRANSPARENT);
					if (AdView.getAdHandler(this.container.adView) == null) {
						return;
					}
					AdView.getAdHandler(this.container.adView)
							.post(new LayoutRefreshRunnable(this.container));
				}
			}
		} catch (Throwable ignored) {
		}
	}
}
