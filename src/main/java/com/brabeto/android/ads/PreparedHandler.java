package com.brabeto.android.ads;

import android.media.MediaPlayer;

final class PreparedHandler implements MediaPlayer.OnPreparedListener {
	private AudioController player;

	PreparedHandler(AudioController player) {
		this.player = player;
	}

	/**
	 * Re-applies the configured size before starting, then reports state 1 and the current show
	 * position.
	 */
	public final void onPrepared(MediaPlayer player) {
		this.player.playlist.setFixedSize2(this.player.width, this.player.height);
		this.player.playlist.start();

		if (this.player.playbackController != null) {
			// 1: playing
			this.player.playbackController.notifyState(1);
		}

		if (this.player.player != null) {
			this.player.player.onShow(this.player.position);
		}
	}
}
