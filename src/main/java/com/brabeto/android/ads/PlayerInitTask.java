package com.brabeto.android.ads;

/**
 * Runs once to copy the captured settings onto the shared controller. It then either starts cache
 * downloads or reports the first url as buffered.
 */
final class PlayerInitTask implements Runnable {
	private String[] urls;
	private String callbackId;
	private AudioController controller;
	private int marginLeft, marginTop, width, height, bufferPercent;

	PlayerInitTask(AudioController controller, int marginLeft, int marginTop, int width, int height, String[] urls, int bufferPercent,
			String callbackId) {
		this.controller = controller;
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		this.width = width;
		this.height = height;
		this.urls = urls;
		this.bufferPercent = bufferPercent;
		this.callbackId = callbackId;
	}

	public final void run() {
		try {
			// copy the settings onto the controller
			controller.urls = urls;
			controller.marginLeft = marginLeft;
			controller.marginTop = marginTop;
			controller.width = width;
			controller.height = height;
			controller.hasVideo = true;
			controller.callbackId = callbackId;

			// initial player
			controller.stateNotifier = new StateNotifier(controller);
			// The view is built only on the first run. Later runs reuse it, keeping its earlier
			// size and listeners.
			if (controller.videoView == null) {
				controller.videoView = new VideoView2(controller.context);
				controller.videoView.setFixedSize(controller.width, controller.height);
				controller.videoView.videoWidth = controller.width;
				controller.videoView.videoHeight = controller.height;
				controller.videoView.preparedListener = controller.preparedListener;
				controller.videoView.completionListener = controller.completionListener;
				controller.videoView.errorListener = controller.errorListener;
			}

			// normalize the buffer percent
			int percent = bufferPercent;
			// Clamps the buffer percent to 0..100, e.g. -5 becomes 0 and 250 becomes 100.
			if (percent < 0) {
				percent = 0;
			} else if (percent > 100) {
				percent = 100;
			}

			// Any positive percent switches to cached playback. Every non-empty url is
			// downloaded, and nothing is reported as buffered here.
			if (percent > 0) {
				controller.streaming = false;

				// commence downloading
				for (String url : urls) {
					if (url == null || url.length() == 0) {
						continue;
					}

					DownloadCache.startDownload(controller.context, url, percent, controller.bufferNotifier);
				}
				return;
			}

			// play from url list head
			controller.currentIndex = 0;
			// An empty array throws here; the catch below swallows it like any other failure.
			String url = urls[controller.currentIndex];

			if (url == null || url.length() == 0) {
				return;
			}

			// report the first resource as buffered
			if (controller.bufferNotifier != null) {
				controller.bufferNotifier.onDownloadReachBuffer(url, 0);
			}
		} catch (Throwable t) {
		}
	}
}
