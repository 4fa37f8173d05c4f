/*
 * Handles completion for a VideoView2 by setting state 5, so isInPlaybackState turns false, then
 * stops its progress thread and forwards the event with the view's own player to any outer
 * completion listener.
 */
package com.brabeto.android.ads;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
	private VideoView2 videoView;

	CompletionListener(VideoView2 videoView) {
		this.videoView = videoView;
	}

	public final void onCompletion(MediaPlayer mediaplayer) {
		this.videoView.state = 5;
		this.videoView.stopProgressThread();

		if (this.videoView.completionListener != null) {
			this.videoView.completionListener.onCompletion(this.videoView.mediaPlayer);
		}
	}
}
