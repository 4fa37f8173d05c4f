/*
 * Starts the controller's video view and reports state 1, even when start did nothing because the
 * view was not in a playback state.
 */
package com.brabeto.android.ads;

final class StartTask implements Runnable {
	private StateNotifier notifier;

	StartTask(StateNotifier notifier) {
		this.notifier = notifier;
	}

	public final void run() {
		if (this.notifier.controller.videoView == null) {
			return;
		}

		this.notifier.controller.videoView.start();
		this.notifier.notifyState(1);
	}
}
