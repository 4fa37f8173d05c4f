package com.brabeto.android.ads;

import android.media.MediaPlayer;

final class ErrorHandler implements MediaPlayer.OnErrorListener {
	private AudioController player;

	ErrorHandler(AudioController player) {
		this.player = player;
	}

	/**
	 * Reports state 4 and returns false, leaving the error marked as not handled.
	 */
	public final boolean onError(MediaPlayer player, int what, int extra) {
		if (this.player.playbackController != null) {
			// 4: error
			this.player.playbackController.notifyState(4);
		}

		return false;
	}
}
