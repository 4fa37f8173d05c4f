/*
 * Passes each show event from the audio controller, with its style, to the container's
 * scheduleShow.
 */
package com.brabeto.android.ads;

final class ShowListener implements ShowTypeListener {
	private AdContainer container;

	ShowListener(AdContainer container) {
		this.container = container;
	}

	public final void onShow(int style) {
		this.container.scheduleShow(style);
	}
}
