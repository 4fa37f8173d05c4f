package com.brabeto.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DownloadStateTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static void write(File file, int length) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[length]);
		}
	}

	@Test
	public void metaFileKeepsExpectedSizeAndBufferFollowsFileLength() throws Exception {
		File video = new File(folder.getRoot(), "video");
		String url = "http://example.com/a.mp4";
		assertFalse(new DownloadState(video.getPath(), url, 20).isBufferReady());

		DownloadState state = new DownloadState(video.getPath(), url, 20);
		state.cachedSize = 100;
		state.saveProgress();
		write(video, 50);
		DownloadState partial = new DownloadState(video.getPath(), url, 20);
		assertEquals(100, partial.cachedSize);
		assertFalse(partial.isBufferReady());

		write(video, 100);
		assertTrue(new DownloadState(video.getPath(), url, 20).isBufferReady());
	}
}
