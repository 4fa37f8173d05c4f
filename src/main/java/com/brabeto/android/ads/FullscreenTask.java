package com.brabeto.android.ads;

final class FullscreenTask implements Runnable {
	private boolean fullscreen;
	private StateNotifier notifier;

	FullscreenTask(StateNotifier notifier, boolean fullscreen) {
		this.notifier = notifier;
		this.fullscreen = fullscreen;
	}

	/**
	 * Asking for the current mode again returns early, so onShow fires only on a change.
	 */
	public final void run() {
		try {
			if (this.fullscreen) {
				if (this.notifier.player.position == ShowListener.SHOW_TYPE_FULLSCREEN) {
					return;
				}

				this.notifier.player.position = ShowListener.SHOW_TYPE_FULLSCREEN;
			} else {
				if (this.notifier.player.position == ShowListener.SHOW_TYPE_CANCELFULLSCREEN) {
					return;
				}

				this.notifier.player.position = ShowListener.SHOW_TYPE_CANCELFULLSCREEN;
			}

			if (this.notifier.player.playlist == null) {
				return;
			}

			// The new mode is stored even when idle, but is reported to the listener only while in
			// a playback state.
			if (this.notifier.player.playlist.isInPlaybackState()) {
				if (this.notifier.player.player != null) {
					this.notifier.player.player.onShow(this.notifier.player.position);
				}
			}
		} catch (Throwable t) {
		}
	}
}
