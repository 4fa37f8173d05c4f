/*
 * Sets a VideoView2 to prepared (state 2), takes the player's video size if none was set, and then
 * forwards the event with the view's player to any outer prepared listener.
 */
package com.brabeto.android.ads;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
	private VideoView2 videoView;

	PreparedListener(VideoView2 videoView) {
		this.videoView = videoView;
	}

	public final void onPrepared(MediaPlayer mediaplayer) {
		videoView.state = 2;
		int width = mediaplayer.getVideoWidth();
		int height = mediaplayer.getVideoHeight();

		// The player's size is used only when both stored dimensions are zero or less, so a size
		// preset by PlayerInitTask, such as 320x240, is kept.
		if (videoView.videoWidth <= 0 && videoView.videoHeight <= 0) {
			videoView.videoWidth = width;
			videoView.videoHeight = height;
		}

		if (videoView.preparedListener != null) {
			videoView.preparedListener.onPrepared(videoView.mediaPlayer);
		}
	}
}
