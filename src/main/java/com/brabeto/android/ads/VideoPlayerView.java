/*
 * Full-screen black container for a view handed over with a CustomViewCallback. When that view is
 * a FrameLayout whose focused child is a VideoView, the VideoView is moved into its own centered
 * container and started, and a spinner with localized text shows until onPrepared hides them. When
 * playback completes, an end screen with a play button is laid over the video. Any other
 * FrameLayout is shown as is. release stops playback, tells the callback the view is hidden, and
 * removes this container from its parent.
 */
package com.brabeto.android.ads;

import text.StringLookup;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

final class VideoPlayerView extends RelativeLayout
		implements OnCompletionListener, OnErrorListener,
					OnPreparedListener {

	public VideoPlayerView(Context context) {
		super(context);
	}

	public VideoPlayerView(Context context, View video, int mask,
			CustomViewCallback callback) {
		super(context);

		customViewCallback = callback;
		// A view that is not a FrameLayout is not added, so this container stays empty.
		if (video instanceof FrameLayout) {
			FrameLayout frame = (FrameLayout) video;
			if (frame.getFocusedChild() instanceof VideoView) {
				videoView = (VideoView) frame.getFocusedChild();

				// With no media controller attached, the player shows no on-screen controls.
				videoView.setMediaController(null);
				// The VideoView must leave the frame before it can be added to another parent,
				// because a view can have only one parent.
				frame.removeView(videoView);

				this.setBackgroundColor(Color.BLACK);

				videoContainer = new RelativeLayout(context);
				LayoutParams params = new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				videoView.setLayoutParams(params);
				videoContainer.addView(videoView);

				FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT,
							Gravity.CENTER);
				addView(videoContainer, frameParams);

				loadingLayout = new LinearLayout(context);
				params = new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				loadingLayout.setLayoutParams(params);
				loadingLayout.setOrientation(LinearLayout.VERTICAL);

				progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
				progressBar.setBackgroundColor(Color.TRANSPARENT);
				loadingLayout.addView(progressBar);

				TextView text = new TextView(context);
				text.setText(AdUtils.getLocalizedString(StringLookup.get(605)));
				loadingLayout.addView(text);
				// Added after the video container, so it draws on top of the video.
				addView(loadingLayout);

				videoView.setOnPreparedListener(this);
				videoView.setOnErrorListener(this);
				videoView.setOnCompletionListener(this);
				// The listeners are set before start(), so no prepared, error or completion
				// callback is missed.
				videoView.start();
			} else {
				// Marks that there is no VideoView, so release skips stopPlayback.
				isCustomView = true;
				this.setBackgroundColor(Color.BLACK);
				addView(video, new FrameLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT,
						Gravity.CENTER));
			}
		}
	}

	public final void onPrepared(MediaPlayer mp) {
		// Hides the spinner and text once the player is ready.
		loadingLayout.setVisibility(View.GONE);
	}

	public final boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false makes MediaPlayer call onCompletion, so an error also shows the end
		// screen.
		return false;
	}

	/**
	 * Each completion adds a new end screen on top of the video; endScreen points to the latest
	 * one.
	 */
	public final void onCompletion(MediaPlayer mp) {
		Context context = getContext();
		endScreen = new RelativeLayout(context);
		LayoutParams params = new LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
		endScreen.setLayoutParams(params);

		// framework drawable resources
		ImageView splash = new ImageView(context);
		splash.setBackgroundResource(android.R.drawable.toast_frame);
		params = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		endScreen.addView(splash, params);

		ImageView playButton = new ImageView(context);
		playButton.setBackgroundResource(android.R.drawable.ic_media_play);
		// PlayClickListener receives this view.
		playButton.setOnClickListener(new PlayClickListener(this));
		params = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		endScreen.addView(playButton, params);

		addView(endScreen);
	}

	public final boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch, so none reach the views beneath this one.
		return true;
	}

	protected final void release() {
		if (!isCustomView) {
			videoView.stopPlayback();
		}
		customViewCallback.onCustomViewHidden();
		// The parent is cast to FrameLayout, and the callback is told the view is hidden before
		// this container is removed.
		FrameLayout decor = (FrameLayout) getParent();

		removeAllViews();
		decor.removeView(this);
	}

	private RelativeLayout videoContainer;
	private LinearLayout loadingLayout;
	private ProgressBar progressBar;
	RelativeLayout endScreen;
	VideoView videoView;
	private CustomViewCallback customViewCallback;
	private boolean isCustomView = false;
}
