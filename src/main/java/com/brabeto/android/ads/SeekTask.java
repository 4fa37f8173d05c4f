/*
 * Plays the item at a given index. If the view is already in a playback state, the task only
 * resumes and reports state 1. Otherwise it records the index and loads that url, either directly
 * when streaming or through the path that DownloadCache.getCachePath returns.
 */
package com.brabeto.android.ads;

final class SeekTask implements Runnable {
	private int index;
	private StateNotifier notifier;

	SeekTask(StateNotifier notifier, int index) {
		this.notifier = notifier;
		this.index = index;
	}

	public final void run() {
		// Any throwable is reported as state 4; for example, an index past the end of urls throws
		// here.
		try {
			if (this.notifier.controller.videoView == null) {
				return;
			}

			// whether or not acted in a playback state
			if (this.notifier.controller.videoView.isInPlaybackState()) {
				// In this branch the index is ignored, and the current item resumes.
				this.notifier.controller.videoView.start();
				this.notifier.notifyState(1);

				return;
			}

			// play the url directly or from the download cache
			this.notifier.controller.currentIndex = this.index;
			if (this.notifier.controller.streaming) {
				// setVideoPath only begins preparing, and playback starts later through the
				// prepared callbacks.
				this.notifier.controller.videoView.setVideoPath(
						this.notifier.controller.urls[this.notifier.controller.currentIndex], this.notifier.controller.streaming);
			} else {
				String path = DownloadCache.getCachePath(this.notifier.controller.context,
						this.notifier.controller.urls[this.index]);
				this.notifier.controller.videoView.setVideoPath(path, this.notifier.controller.streaming);
			}
		} catch (Throwable t) {
			// 4: error
			this.notifier.notifyState(4);
		}
	}
}
