package com.brabeto.android.ads;

import android.media.MediaPlayer;

final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	VideoSizeListener(VideoView2 videoView) {
	}

	/**
	 * Size changes are ignored; the size comes from PreparedListener or setFixedSize.
	 */
	public final void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
	}
}
