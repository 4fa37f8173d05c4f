/*
 * Drives an AudioController whose work is posted to a main-looper Handler. It records the string
 * callbacks and the show types it reports. The first test runs a two-URL playlist through the
 * underscore-named calls and checks each state in order. The second checks that _b still releases
 * and drops a recorder whose stop throws.
 */
package com.brabeto.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import text.StringLookup;

@RunWith(RobolectricTestRunner.class)
public class AudioControllerTest {
	/**
	 * Only URL_A gets registered media info: a 1000 ms duration and no preparation delay.
	 */
	private static final String URL_A = "http://example.com/a.mp4";
	private static final String URL_B = "http://example.com/b.mp4";

	private final List<String> callbacks = new ArrayList<>();
	private final List<Integer> shows = new ArrayList<>();

	/**
	 * Builds the expected callback text from the table strings around the "title" id, the index
	 * and the state.
	 */
	private static String state(int index, int state) {
		return StringLookup.get(170) + "title" + StringLookup.get(182) + index + StringLookup.get(25) + state
				+ StringLookup.get(184);
	}

	/**
	 * Runs every task posted so far to the main looper, because the controller does its work
	 * there.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void videoPlaylistPlaysAndReportsEachState() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AudioController controller = new AudioController(activity, new Handler(Looper.getMainLooper()));
		controller.addCallback(callbacks::add);
		controller.showListener = shows::add;
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_A), new ShadowMediaPlayer.MediaInfo(1000, 0));

		// Before _p sets up a playlist, _q and _t create no video view and send no callbacks.
		controller._q(0);
		controller._t(0);
		idle();
		assertNull(controller.videoView);
		assertEquals(0, callbacks.size());

		// After _p, the margins and size are stored as passed, and one callback reports index 0 in
		// state 0.
		controller._p(10, 20, 320, 240, new String[] { URL_A, URL_B }, 0, "title");
		idle();
		assertEquals(10, controller.marginLeft);
		assertEquals(20, controller.marginTop);
		assertEquals(320, controller.videoView.videoWidth);
		assertEquals(240, controller.videoView.videoHeight);
		assertEquals(List.of(state(0, 0)), callbacks);

		// Across this sequence, index 0 reports states 1, 2 and 1. The show listener receives 0
		// and then SHOW_TYPE_FULLSCREEN.
		controller._q(0);
		idle();
		controller._u(0, true);
		controller._u(0, true);
		controller._t(0);
		controller._r(0);
		controller._q(2);
		idle();
		assertEquals(List.of(state(0, 0), state(0, 1), state(0, 2), state(0, 1)), callbacks);
		assertEquals(List.of(0, ShowTypeListener.SHOW_TYPE_FULLSCREEN), shows);

		// After _s, the video view no longer holds a media player.
		controller._s(0);
		idle();
		assertNull(controller.videoView.mediaPlayer);

		callbacks.clear();
		controller._q(0);
		// idleFor moves the looper's clock on two seconds, so delayed tasks also run before _q(1).
		// URL_B has no media info, and index 1 is reported in state 4. DownloadStateTest expects
		// the same state for a failed download.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		controller._q(1);
		idle();
		assertEquals(List.of(state(0, 1), state(0, 3), state(1, 4)), callbacks);
	}

	@Test
	public void stopRecordingReleasesARecorderThatFailsToStop() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AudioController controller = new AudioController(activity, new Handler(Looper.getMainLooper()));
		// A one-element array, because the anonymous subclass can only capture effectively final
		// locals but can still write into an array.
		boolean[] released = { false };
		// A recorder stopped right after it started throws, as on a device.
		controller.recorder = new MediaRecorder() {
			public void stop() {
				throw new RuntimeException("stop failed");
			}

			public void release() {
				released[0] = true;
				super.release();
			}
		};
		// _b must release the recorder and clear the field even though stop throws.
		controller._b();
		assertNull(controller.recorder);
		assertTrue(released[0]);
	}
}
