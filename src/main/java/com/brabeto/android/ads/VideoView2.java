/*
 * A SurfaceView that owns one MediaPlayer, which setVideoPath creates on first use and reuses
 * until release. An integer state tracks the player's lifecycle and gates start and pause. The
 * view's own listener classes update that state from player callbacks and then call the outer
 * listeners kept in package fields. In cached (non-streaming) mode it also attaches a download
 * progress listener and runs a ProgressWatcher thread during playback. onMeasure fits the video's
 * aspect ratio inside either a fixed size or the layout's default size.
 */
package com.brabeto.android.ads;

import text.StringLookup;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

final class VideoView2 extends SurfaceView {
	// -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed
	int state = 0;
	/**
	 * Null until the first setVideoPath, and null again after release.
	 */
	MediaPlayer mediaPlayer = null;
	/**
	 * The video dimensions drive aspect-ratio fitting in onMeasure, and PreparedListener replaces
	 * them with the player's size only while both are zero or less. duration is reset to -1 for
	 * each new source.
	 */
	int videoWidth, videoHeight, duration;
	/**
	 * These outer listeners are called by the view's own handlers after the state has been
	 * updated.
	 */
	MediaPlayer.OnCompletionListener completionListener;
	MediaPlayer.OnPreparedListener preparedListener;
	MediaPlayer.OnErrorListener errorListener;
	int bufferPercent = -1;

	private Context context;
	/**
	 * Non-null only while a cached item plays after start, and stopProgressThread clears it.
	 */
	private ProgressWatcher progressThread;
	/**
	 * In non-streaming mode this callback is attached to the download cache for the url being
	 * loaded.
	 */
	private ProgressListener cacheCallback;

	private SurfaceCallback surfaceCallback;
	private String url;
	private boolean streaming;
	/**
	 * -1 means no fixed size, and onMeasure uses these values only when both are positive.
	 */
	private int fixedWidth = -1, fixedHeight = -1;
	private VideoSizeListener sizeChangedListener;
	private BufferingListener bufferingListener;
	private PreparedListener preparedHandler;
	private CompletionListener completionHandler;
	private ErrorListener errorHandler;

	/**
	 * One handler instance is built for each callback so that every player setVideoPath creates
	 * can share them, and no player is created here.
	 */
	VideoView2(Context context) {
		super(context);

		this.surfaceCallback = new SurfaceCallback(this);
		this.sizeChangedListener = new VideoSizeListener(this);
		this.bufferingListener = new BufferingListener(this);
		this.preparedHandler = new PreparedListener(this);
		this.completionHandler = new CompletionListener(this);
		this.errorHandler = new ErrorListener(this);
		this.cacheCallback = new ProgressListener(this);
		this.progressThread = null;

		this.context = context;

		videoWidth = 0;
		videoHeight = 0;
		// Registering the callback lets SurfaceCallback bind the display when the surface appears
		// after a player already exists.
		getHolder().addCallback(this.surfaceCallback);
		// Older Android versions require push buffers for video output.
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		state = 0;
	}

	/**
	 * Starts from the fixed size when both sides are positive and otherwise from the layout
	 * default for the video size, then shrinks one side so the box matches the video's aspect
	 * ratio.
	 */
	@SuppressWarnings("unused")
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0, height = 0;

		if (fixedWidth > 0 && fixedHeight > 0) {
			width = fixedWidth;
			height = fixedHeight;
		} else {
			width = getDefaultSize(videoWidth, widthMeasureSpec);
			height = getDefaultSize(videoHeight, heightMeasureSpec);
		}

		// Fitting is skipped until both video dimensions exceed 1, for example while they are
		// still 0 before preparation.
		if (videoWidth > 1 && videoHeight > 1) {
			if ((width > 1) && (height > 1)) {
				// For example, a 640x360 video in a 400x400 box gives 640*400 > 400*360, so height
				// becomes 400*360/640 = 225.
				if (videoWidth * height > width * videoHeight) {
					height = width * videoHeight / videoWidth;
				}

				// For example, a 300x600 video in a 400x400 box gives width 400*300/600 = 200.
				// Integer flooring in the step above can also trigger this one: 640x360 in 401x401
				// gives height 225, and then width 400.
				if (videoWidth * height < width * videoHeight) {
					width = height * videoWidth / videoHeight;
				}
			}
		}

		setMeasuredDimension(width, height);
	}

	/**
	 * The size is stored even when it is not positive, which turns fixed sizing off in onMeasure,
	 * but only a positive pair is passed to the surface holder.
	 */
	final void setFixedSize(int width, int height) {
		fixedWidth = width;
		fixedHeight = height;

		if (fixedWidth > 0 && fixedHeight > 0) {
			getHolder().setFixedSize(fixedWidth, fixedHeight);
		}
	}

	/**
	 * Loads a new source asynchronously and ignores a null url. PreparedListener later moves the
	 * state from 1 to 2, and the prepared callbacks start playback.
	 */
	final void setVideoPath(String url, boolean streaming) {
		if (url == null) {
			return;
		}

		this.url = url;
		this.streaming = streaming;

		// In cached mode the progress callback is attached for this url before the player is
		// touched.
		if (!this.streaming) {
			DownloadCache.attachListener(url, this.cacheCallback);
		}

		if (this.url == null) {
			return;
		}

		// The broadcast is sent before loading, so it goes out even when loading then fails.
		Intent intent = new Intent(StringLookup.get(725));
		intent.putExtra(StringLookup.get(763), StringLookup.get(771));
		context.sendBroadcast(intent);

		try {
			// The player and its listeners are configured once and reused, and later calls only
			// reset it.
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnPreparedListener(this.preparedHandler);
				mediaPlayer.setOnCompletionListener(this.completionHandler);
				mediaPlayer.setOnErrorListener(this.errorHandler);
				mediaPlayer.setOnBufferingUpdateListener(this.bufferingListener);
				mediaPlayer.setOnVideoSizeChangedListener(this.sizeChangedListener);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setScreenOnWhilePlaying(true);
				// The holder is bound here for a surface that already exists, and SurfaceCallback
				// binds it again if a surface is created later.
				mediaPlayer.setDisplay(getHolder());
			}

			// reset returns a reused player to the idle state, which MediaPlayer requires before a
			// new data source can be set.
			mediaPlayer.reset();
			duration = -1;
			mediaPlayer.setDataSource(this.url);
			mediaPlayer.prepareAsync();
			// State 1 (preparing) keeps start and pause inert until PreparedListener sets state 2.
			state = 1;
		} catch (Throwable e) {
			// On failure the view's own ErrorListener runs as if the player had reported an
			// unknown error, with the player passed in, which is null if constructing it threw.
			Log.w(StringLookup.get(7), StringLookup.get(777) + this.url, e);
			state = -1;
			errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/**
	 * Stops and frees the player and drops the reference, so the next setVideoPath builds a new
	 * one, then sets state 0. The progress thread is stopped even when no player exists.
	 */
	final void release() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			state = 0;
		}

		stopProgressThread();
	}

	/**
	 * Acts only in a playback state (2, 3 or 4) and sets state 3. In cached mode it also replaces
	 * any previous ProgressWatcher with a new one.
	 */
	final void start() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
			state = 3;

			if (!this.streaming) {
				// The old watcher is only told to stop through its running flag, and this call
				// does not wait for it to end.
				stopProgressThread();

				this.progressThread = new ProgressWatcher(this);
				this.progressThread.start();
			}
		}
	}

	/**
	 * Pauses only when the player is actually playing and then sets state 4; otherwise the state
	 * is unchanged.
	 */
	final void pause() {
		if (isInPlaybackState()) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				state = 4;
			}
		}
	}

	/**
	 * True for states such as prepared, playing and paused (2, 3, 4) while a player exists, and
	 * false for error, idle, preparing and completed.
	 */
	final boolean isInPlaybackState() {
		return (mediaPlayer != null && state != -1 && state != 0 && state != 1 && state != 5);
	}

	/**
	 * Clears the current watcher's running flag and drops the reference without waiting for the
	 * thread to finish.
	 */
	final void stopProgressThread() {
		if (this.progressThread != null) {
			this.progressThread.running = false;
			this.progressThread = null;
		}
	}
}
