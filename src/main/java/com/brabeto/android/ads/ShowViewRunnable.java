/*
 * Removes AdView's fullscreen ad and makes the AdView visible if it is not, swallowing errors. It
 * then always refreshes the covered state.
 */
package com.brabeto.android.ads;

import android.view.View;

final class ShowViewRunnable implements Runnable {
	private AdContainer container;

	ShowViewRunnable(AdContainer container) {
		this.container = container;
	}

	public final void run() {
		try {
			AdView.removeFullscreenAd(this.container.adView);
			if (this.container.adView.getVisibility() != View.VISIBLE) {
				this.container.adView.setVisibility(View.VISIBLE);
			}
		} catch (Throwable ignored) {
		}
		AdView.updateCoveredState(this.container.adView);
	}
}
