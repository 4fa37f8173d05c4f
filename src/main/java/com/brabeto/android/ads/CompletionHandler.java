package com.brabeto.android.ads;

import android.media.MediaPlayer;

final class CompletionHandler implements MediaPlayer.OnCompletionListener {
	private AudioController player;

	CompletionHandler(AudioController player) {
		this.player = player;
	}

	/**
	 * Forwards playback completion as state 3, but only when a controller exists.
	 */
	public final void onCompletion(MediaPlayer player) {
		if (this.player.playbackController != null) {
			// 3: completed
			this.player.playbackController.notifyState(3);
		}
	}
}
