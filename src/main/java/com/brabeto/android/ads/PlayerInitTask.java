package com.brabeto.android.ads;

/**
 * Runs once to copy the captured settings onto the shared controller. It then either starts cache
 * downloads or reports the first url as buffered.
 */
final class PlayerInitTask implements Runnable {
	private String[] urls;
	private String title;
	private AudioController config;
	private int status, bitRate, width, height, startIndex;

	PlayerInitTask(AudioController config, int status, int bitRate, int width, int height, String[] urls, int startIndex,
			String title) {
		this.config = config;
		this.status = status;
		this.bitRate = bitRate;
		this.width = width;
		this.height = height;
		this.urls = urls;
		this.startIndex = startIndex;
		this.title = title;
	}

	public final void run() {
		try {
			// initial global config parameters
			config.urls = urls;
			config.marginLeft = status;
			config.marginTop = bitRate;
			config.width = width;
			config.height = height;
			config.loop = true;
			config.currentUrl = title;

			// initial player
			config.playbackController = new StateNotifier(config);
			// The view is built only on the first run. Later runs reuse it, keeping its earlier
			// size and listeners.
			if (config.playlist == null) {
				config.playlist = new VideoView2(config.context);
				config.playlist.setFixedSize2(config.width, config.height);
				config.playlist.videoWidth = config.width;
				config.playlist.videoHeight = config.height;
				config.playlist.preparedListener = config.preparedListener;
				config.playlist.completionListener = config.completionListener;
				config.playlist.errorListener = config.errorListener;
			}

			// nomalization start position
			int position = startIndex;
			// Clamps the start position to 0..100, e.g. -5 becomes 0 and 250 becomes 100.
			if (position < 0) {
				position = 0;
			} else if (position > 100) {
				position = 100;
			}

			// Any positive position switches to cached playback. Every non-empty url is
			// downloaded, and nothing is reported as buffered here.
			if (position > 0) {
				config.enabled = false;

				// commence downloading
				for (String url : urls) {
					if (url == null || url.length() == 0) {
						continue;
					}

					DownloadCache.startDownload(config.context, url, position, config.recorderCallback);
				}
				return;
			}

			// play from url list head
			config.currentIndex = 0;
			// An empty array throws here; the catch below swallows it like any other failure.
			String url = urls[config.currentIndex];

			if (url == null || url.length() == 0) {
				return;
			}

			// report the first resource as buffered
			if (config.recorderCallback != null) {
				config.recorderCallback.onDownloadReachBuffer(url, 0);
			}
		} catch (Throwable t) {
		}
	}
}
