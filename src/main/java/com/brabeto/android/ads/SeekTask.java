package com.brabeto.android.ads;

final class SeekTask implements Runnable {
	private int index;
	private StateNotifier notifier;

	SeekTask(StateNotifier notifier, int index) {
		this.notifier = notifier;
		this.index = index;
	}

	/**
	 * A view already in a playback state is only resumed. Otherwise a new source is loaded.
	 */
	public final void run() {
		try {
			if (this.notifier.player.playlist == null) {
				return;
			}

			// whether or not acted in a playback state
			if (this.notifier.player.playlist.isInPlaybackState()) {
				this.notifier.player.playlist.start();
				this.notifier.notifyState(1);

				return;
			}

			// play the url directly or from the download cache
			this.notifier.player.currentIndex = this.index;
			if (this.notifier.player.enabled) {
				this.notifier.player.playlist.setVideoPath(
						this.notifier.player.urls[this.notifier.player.currentIndex], this.notifier.player.enabled);
			} else {
				String path = DownloadCache.getCachePath(this.notifier.player.context,
						this.notifier.player.urls[this.index]);
				this.notifier.player.playlist.setVideoPath(path, this.notifier.player.enabled);
			}
		} catch (Throwable t) {
			// 4: error
			this.notifier.notifyState(4);
		}
	}
}
