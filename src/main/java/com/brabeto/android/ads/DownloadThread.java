/*
 * Downloads one url into its cache file on a background thread. When the file is partial, it
 * resumes from the bytes already on disk. It takes the total size from the response length plus
 * the resumed offset, and persists it with saveProgress. After each chunk it reports the
 * percentage to the optional ProgressListener, and it reports buffer reached (state 0) once to the
 * optional BufferReachedNotifier. Any exception reports state 4. In every case the streams are
 * closed and the entry is removed from DownloadCache.
 */
package com.brabeto.android.ads;

import text.StringLookup;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {
	
	/**
	 * DownloadCache.stopDownload clears this flag from another thread; it is checked before each
	 * read.
	 */
	volatile boolean running = true;
	BufferReachedNotifier bufferNotifier;
	ProgressListener progressListener;
	
	private DownloadState state;
	private Context context;
	/**
	 * Ensures notifyProgress sends state 0 at most once per thread.
	 */
	private boolean buffered = false;
	private int progress = 0;

	DownloadThread(Context context, DownloadState state) {
		this.context = context;
		this.state = state;
	}

	@Override
	public final void run() {
		HttpURLConnection conn = null;
		FileOutputStream fileOutput = null;
		InputStream inputStream = null;
		
		try {
			URL url = new URL(state.url);
			conn = (HttpURLConnection) url.openConnection();

			// resume from the bytes already on disk
			if (state.fileLength > 0) {
				String resumeHeader = StringLookup.get(898) +
					state.fileLength + StringLookup.get(905);
				conn.setRequestProperty(StringLookup.get(907), resumeHeader);
				// A server that ignores the range sends the whole file, which replaces the part on disk.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
					state.fileLength = 0;
				}
			}

			if (state.totalSize <= 0) {
				int length = conn.getContentLength();
				if (length >= 0) {
					// The response length covers only the remaining bytes. For example, 4000 bytes
					// on disk and a response length of 6000 give a total of 10000.
					state.totalSize = length +
						state.fileLength;
					state.saveProgress();
					if (state.isBufferReady()) {
						if (bufferNotifier != null) {
							bufferNotifier
								.onDownloadReachBuffer(state.url, 0);
						}
						// The file is already complete, so no body is read.
						return;
					}
				}
			}

			inputStream = conn.getInputStream();
			String name = DownloadCache
				.getHashedName(state.url);
			fileOutput = context.openFileOutput(name,
					state.fileLength > 0 ? Context.MODE_APPEND : Context.MODE_PRIVATE);
			if (fileOutput == null) {
				return;
			}
			byte[] buffer = new byte[100 * 1024];
			int count;
			while (running) {
				count = inputStream.read(buffer);
				if (count == -1) {
					// When the server gave no length, the bytes received become the total, which
					// is saved and reported as 100 percent.
					if (state.totalSize <= 0) {
						state.totalSize = state.fileLength;
						state.saveProgress();
						notifyProgress();
					}
					break;
				}
				fileOutput.write(buffer, 0, count);
				fileOutput.flush();

				state.fileLength += count;
				// Progress is reported only when the total is greater than 1.
				if (state.totalSize > 1) {
					notifyProgress();
				}
			}
		} catch (Exception e) {
			// 4: the download failed
			if (bufferNotifier != null) {
				bufferNotifier.onDownloadReachBuffer(state.url, 4);
			}
		} finally {
			if (fileOutput != null) {
				try {
					fileOutput.close();
				} catch (Exception e) {
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
			DownloadCache.getCache().remove(
					state.path);
		}
	}

	private final void notifyProgress() {
		if (state.totalSize > 0) {
			// Long arithmetic keeps fileLength * 100 from overflowing on large files. For example,
			// 3000 of 10000 bytes with bufferPercent 20 gives 30, which counts as reached.
			boolean reached = (state.fileLength * 100L / state.totalSize) >= state.bufferPercent;
			if (reached && !buffered) {
				buffered = true;
				if (bufferNotifier != null) {
					bufferNotifier
						.onDownloadReachBuffer(state.url, 0);
				}
			}
			progress = (int) (state.fileLength * 100L / state.totalSize);
			if (progressListener != null) {
				progressListener.onDownloadBufferUpdate(progress);
			}
		}
	}
}
