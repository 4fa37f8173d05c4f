/*
 * Reapplies createLayoutParams to the content layout, and does nothing when the container has no
 * content layout.
 */
package com.brabeto.android.ads;

final class PositionRunnable implements Runnable {
	private AdContainer adContainer;

	PositionRunnable(AdContainer ad) {
		this.adContainer = ad;
	}

	@Override
	public final void run() {
		if (this.adContainer.contentLayout == null) {
			return;
		}
		this.adContainer.contentLayout
				.setLayoutParams(this.adContainer.createLayoutParams());
	}
}
