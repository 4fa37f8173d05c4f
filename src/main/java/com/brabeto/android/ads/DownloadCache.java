/*
 * Keeps at most one running DownloadThread per cache file, keyed by the file's absolute path under
 * the app's files directory. That path is built from the first 8 characters of AdUtils.hexDigest
 * of the url. startDownload either reports an already complete file at once or starts a thread.
 * The thread removes its own entry when it ends, and stopDownload removes the entry early and asks
 * the thread to stop.
 */
package com.brabeto.android.ads;

import text.StringLookup;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class DownloadCache {
	
	private static Map<String, DownloadThread> cache = Collections.synchronizedMap(new HashMap<String, DownloadThread>());

	private DownloadCache() {
	}

	static final String getCachePath(Context context, String url) {
		String name = hashName(url);
		File path = new File(context.getFilesDir() + StringLookup.get(186) +
				name);
		return path.getAbsolutePath();
	}

	private static String hashName(String url) {
		return AdUtils.hexDigest(url).substring(0, 8);
	}

	static final void startDownload(Context context, String url,
			int bufferPercent, BufferReachedNotifier notifier) {
		String path = getCachePath(context, url);
		// A path already in the map has a download in progress, so the request, and its notifier,
		// are ignored.
		if (cache.containsKey(path)) {
			return;
		}
		DownloadState state = new DownloadState(path, url, bufferPercent);
		// A file whose saved total matches its length on disk reports state 0 right away, and no
		// thread is started.
		if (state.isBufferReady()) {
			if (notifier != null) {
				notifier.onDownloadReachBuffer(url, 0);
			}
		} else {
			DownloadThread downloader = new DownloadThread(context,
					state);
			if (notifier != null) {
				downloader.bufferNotifier = notifier;
			}
			// The entry is stored before start(), so the thread's own removal in its finally block
			// finds it.
			cache.put(path, downloader);
			downloader.start();
		}
	}

	static final void stopDownload(Context context, String url) {
		String path = getCachePath(context, url);
		if (!cache.containsKey(path)) {
			return;
		}
		DownloadThread downloader = cache.remove(path);
		// The flag is volatile, and the thread checks it before each read, so it stops after the
		// read in progress.
		downloader.running = false;
	}

	/**
	 * A running download gets the listener. Otherwise a complete file reports 100 at once. Only
	 * the path affects isBufferReady, so the url and the 20 passed here do not change the result.
	 */
	static final void attachListener(String path,
			ProgressListener l) {
		if (cache.containsKey(path)) {
			DownloadThread downloader = cache.get(path);
			if (l != null) {
				downloader.progressListener = l;
			}
		} else {
			DownloadState state = new DownloadState(path,
					StringLookup.get(802), 20);
			if (state.isBufferReady() && l != null) {
				l.onDownloadBufferUpdate(100);
			}
		}
	}

	static final void delete(Context context, String url) {
		// Does not stop a running download of the same url.
		new File(getCachePath(context, url)).delete();
	}

	static final String getHashedName(String url) {
		return hashName(url);
	}
	
	static final Map<String, DownloadThread> getCache() {
		return cache;
	}
}
