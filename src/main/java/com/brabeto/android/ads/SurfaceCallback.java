/*
 * When a surface is created, attaches it to the VideoView2's player if one exists, and ignores
 * surface size changes and destruction.
 */
package com.brabeto.android.ads;

import android.view.SurfaceHolder;

final class SurfaceCallback implements SurfaceHolder.Callback {
	private VideoView2 videoView;

	SurfaceCallback(VideoView2 videoView) {
		this.videoView = videoView;
	}

	public final void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
	}

	public final void surfaceCreated(SurfaceHolder surfaceholder) {
		// If no player exists yet, setVideoPath calls setDisplay itself when it creates the
		// player.
		if (this.videoView.mediaPlayer != null) {
			this.videoView.mediaPlayer.setDisplay(surfaceholder);
		}
	}

	public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
	}
}
