/*
 * Receives buffering-progress updates for a VideoView2 and ignores them, so the percent is never
 * stored.
 */
package com.brabeto.android.ads;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	private VideoView2 videoView;

	BufferingListener(VideoView2 videoView) {
		this.videoView = videoView;
	}

	public final void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {
	}
}
