/*
 * Pauses the controller's video view and reports state 2, and skips both steps when no view
 * exists.
 */
package com.brabeto.android.ads;

final class PauseTask implements Runnable {
	private StateNotifier notifier;

	PauseTask(StateNotifier notifier) {
		this.notifier = notifier;
	}

	public final void run() {
		if (this.notifier.controller.videoView == null) {
			return;
		}

		// State 2 is reported even when the view was not playing and pause did nothing.
		this.notifier.controller.videoView.pause();
		// 2: paused
		this.notifier.notifyState(2);
	}
}
