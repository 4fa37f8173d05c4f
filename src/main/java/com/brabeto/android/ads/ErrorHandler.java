/*
 * Reports a player error to the controller's state notifier as state 4 and returns false, which
 * tells the caller that the error was not handled.
 */
package com.brabeto.android.ads;

import android.media.MediaPlayer;

final class ErrorHandler implements MediaPlayer.OnErrorListener {
	private AudioController controller;

	ErrorHandler(AudioController controller) {
		this.controller = controller;
	}

	public final boolean onError(MediaPlayer player, int what, int extra) {
		if (this.controller.stateNotifier != null) {
			// 4: error
			this.controller.stateNotifier.notifyState(4);
		}

		return false;
	}
}
