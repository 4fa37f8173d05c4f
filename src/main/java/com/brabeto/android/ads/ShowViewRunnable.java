package com.brabeto.android.ads;

final class ShowViewRunnable implements Runnable {
	private AdContainer container;

	ShowViewRunnable(AdContainer container) {
		this.container = container;
	}

	public final void run() {
		try {
			AdView.removeFullscreenAd(this.container.adView);
			if (this.container.adView.getVisibility() != 0) {
				this.container.adView.setVisibility(0);
			}
		} catch (Throwable ignored) {
		}
		AdView.updateCoveredState(this.container.adView);
	}
}
