/*
 * Runs when the player is prepared: it re-applies the controller's size to the video view, starts
 * playback, reports state 1 and passes the current show type to the show listener.
 */
package com.brabeto.android.ads;

import android.media.MediaPlayer;

final class PreparedHandler implements MediaPlayer.OnPreparedListener {
	private AudioController controller;

	PreparedHandler(AudioController controller) {
		this.controller = controller;
	}

	public final void onPrepared(MediaPlayer player) {
		this.controller.videoView.setFixedSize(this.controller.width, this.controller.height);
		// When this runs through PreparedListener, the view's state is already 2, so start's
		// playback-state check passes.
		this.controller.videoView.start();

		if (this.controller.stateNotifier != null) {
			// 1: playing
			this.controller.stateNotifier.notifyState(1);
		}

		if (this.controller.showListener != null) {
			this.controller.showListener.onShow(this.controller.showType);
		}
	}
}
