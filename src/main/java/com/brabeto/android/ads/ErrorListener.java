/*
 * Handles a VideoView2 player error by logging the what and extra codes, setting state -1 and
 * stopping the progress thread, then passing the error to any outer error listener.
 */
package com.brabeto.android.ads;

import text.StringLookup;

import android.media.MediaPlayer;
import android.util.Log;

final class ErrorListener implements MediaPlayer.OnErrorListener {
	private VideoView2 videoView;

	ErrorListener(VideoView2 videoView) {
		this.videoView = videoView;
	}

	public final boolean onError(MediaPlayer mp, int what, int extra) {
		Log.d(StringLookup.get(7), StringLookup.get(17) + what + StringLookup.get(25) + extra);
		this.videoView.state = -1;
		this.videoView.stopProgressThread();

		if (this.videoView.errorListener != null) {
			if (this.videoView.errorListener.onError(this.videoView.mediaPlayer, what, extra)) {
				return true;
			}
		}

		// Both paths return true, so the player sees the error as handled whatever the outer
		// listener returns, and MediaPlayer therefore skips its completion listener.
		return true;
	}
}
