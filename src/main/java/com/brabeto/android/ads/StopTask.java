/*
 * Releases the controller's video view player without sending any state notification, and does
 * nothing when no view exists.
 */
package com.brabeto.android.ads;

final class StopTask implements Runnable {
	private StateNotifier notifier;

	StopTask(StateNotifier notifier) {
		this.notifier = notifier;
	}

	public final void run() {
		if (this.notifier.controller.videoView == null) {
			return;
		}

		this.notifier.controller.videoView.release();
	}
}
