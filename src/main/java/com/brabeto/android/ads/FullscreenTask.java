/*
 * Sets the controller's show type to fullscreen or cancelled fullscreen. When the type changes and
 * the video view is in a playback state, the show listener is told the new type, and any throwable
 * is swallowed.
 */
package com.brabeto.android.ads;

final class FullscreenTask implements Runnable {
	private boolean fullscreen;
	private StateNotifier notifier;

	FullscreenTask(StateNotifier notifier, boolean fullscreen) {
		this.notifier = notifier;
		this.fullscreen = fullscreen;
	}

	public final void run() {
		try {
			// If the type already matches, the task returns early, so repeated requests never
			// notify the listener twice.
			if (this.fullscreen) {
				if (this.notifier.controller.showType == ShowListener.SHOW_TYPE_FULLSCREEN) {
					return;
				}

				this.notifier.controller.showType = ShowListener.SHOW_TYPE_FULLSCREEN;
			} else {
				if (this.notifier.controller.showType == ShowListener.SHOW_TYPE_CANCELFULLSCREEN) {
					return;
				}

				this.notifier.controller.showType = ShowListener.SHOW_TYPE_CANCELFULLSCREEN;
			}

			// The new type is kept even when no view exists or playback has not begun, and
			// PreparedHandler reports it to the show listener once preparation finishes.
			if (this.notifier.controller.videoView == null) {
				return;
			}

			if (this.notifier.controller.videoView.isInPlaybackState()) {
				if (this.notifier.controller.showListener != null) {
					this.notifier.controller.showListener.onShow(this.notifier.controller.showType);
				}
			}
		} catch (Throwable t) {
		}
	}
}
