/*
 * Checks that DownloadState saves the expected size to disk and reports the buffer ready according
 * to the file's length. It then runs DownloadThread against a local HttpServer. A server that
 * ignores ranges leads to a restart with the full size, and a 404 is reported through the
 * controller's callback at that URL's index.
 */
package com.brabeto.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import text.StringLookup;

@RunWith(RobolectricTestRunner.class)
public class DownloadStateTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Creates or overwrites the file with length zero bytes.
	 */
	private static void write(File file, int length) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[length]);
		}
	}

	@Test
	public void metaFileKeepsExpectedSizeAndBufferFollowsFileLength() throws Exception {
		File video = new File(folder.getRoot(), "video");
		String url = "http://example.com/a.mp4";
		// With no file and nothing saved, the buffer is not ready.
		assertFalse(new DownloadState(video.getPath(), url, 20).isBufferReady());

		DownloadState state = new DownloadState(video.getPath(), url, 20);
		state.totalSize = 100;
		// A new DownloadState for the same path reads back the saved total of 100.
		state.saveProgress();
		write(video, 50);
		DownloadState partial = new DownloadState(video.getPath(), url, 20);
		assertEquals(100, partial.totalSize);
		// At 50 of 100 bytes the buffer is not ready; at the full 100 it is.
		assertFalse(partial.isBufferReady());

		write(video, 100);
		assertTrue(new DownloadState(video.getPath(), url, 20).isBufferReady());
	}

	/**
	 * Runs the thread on the test thread and connects the controller's bufferNotifier, so that
	 * results come back as controller callbacks.
	 */
	private static void download(Application app, AudioController controller, DownloadState state) {
		DownloadThread thread = new DownloadThread(app, state);
		thread.bufferNotifier = controller.bufferNotifier;
		thread.run();
	}

	@Test
	public void resumeIgnoredByServerStartsOverAndFailedDownloadIsReported() throws Exception {
		// Port 0 lets the system choose a free port, which is later read back through
		// getAddress().getPort().
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// This server ignores range requests and always sends the whole 300 bytes.
		server.createContext("/whole.mp4", exchange -> {
			exchange.sendResponseHeaders(200, 300);
			exchange.getResponseBody().write(new byte[300]);
			exchange.close();
		});
		server.createContext("/missing.mp4", exchange -> {
			// A length of -1 means the response has no body.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		try {
			String base = "http://localhost:" + server.getAddress().getPort();
			Application app = RuntimeEnvironment.getApplication();
			AudioController controller = new AudioController(app, null);
			// The failure is expected at index 1, the missing URL's position in this array.
			controller.urls = new String[] { base + "/whole.mp4", base + "/missing.mp4" };
			controller.callbackId = "title";
			List<String> callbacks = new ArrayList<>();
			controller.addCallback(callbacks::add);

			File video = new File(folder.getRoot(), "whole");
			// A 100-byte file already exists. Because the server answers 200 with the whole body,
			// totalSize ends at 300 rather than 400.
			write(video, 100);
			DownloadState whole = new DownloadState(video.getPath(), controller.urls[0], 20);
			download(app, controller, whole);
			assertEquals(300, whole.totalSize);

			download(app, controller, new DownloadState(new File(folder.getRoot(), "missing").getPath(), controller.urls[1], 20));
			assertTrue(callbacks.contains(StringLookup.get(170) + "title" + StringLookup.get(182) + 1 + StringLookup.get(25) + 4
					+ StringLookup.get(184)));
		} finally {
			// Stopped with no delay even if an assertion fails.
			server.stop(0);
		}
	}
}
