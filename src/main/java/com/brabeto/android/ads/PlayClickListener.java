/*
 * Tap handler for the custom video view: it hides the end screen and starts playback when the
 * video is not playing. Taps during playback do nothing.
 */
package com.brabeto.android.ads;

import android.view.View;
import android.view.View.OnClickListener;

final class PlayClickListener implements OnClickListener {

	private VideoPlayerView video;

	PlayClickListener(VideoPlayerView videoPlayer) {
		video = videoPlayer;
	}

	/**
	 * Click the display area to play video
	 */
	@Override
	public final void onClick(View v) {
		if (!video.videoView.isPlaying()) {
			video.endScreen.setVisibility(View.GONE);
			video.videoView.start();
		}
	}

}
