/*
 * Forwards playback completion to the controller's state notifier as state 3, and does nothing
 * while no notifier has been created.
 */
package com.brabeto.android.ads;

import android.media.MediaPlayer;

final class CompletionHandler implements MediaPlayer.OnCompletionListener {
	private AudioController controller;

	CompletionHandler(AudioController controller) {
		this.controller = controller;
	}

	public final void onCompletion(MediaPlayer player) {
		if (this.controller.stateNotifier != null) {
			// 3: completed
			this.controller.stateNotifier.notifyState(3);
		}
	}
}
