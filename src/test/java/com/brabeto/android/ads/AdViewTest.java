/*
 * Builds one AdView from a layout without a position and records every listener call as a string.
 * Three checks follow. Running the fetch thread without permissions reports
 * EVENT_INCOMPLETE_PERMISSION. parseResponse picks the ad text out of a body and stores a
 * throughput value. The AdViewController script bridge reports only real changes and forwards
 * error codes to the listener.
 */
package com.brabeto.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import text.StringLookup;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
	/**
	 * JUnit makes a new instance for each test, so this list starts empty every time. Entries read
	 * "event N" or "fullscreen B", in the order they arrive.
	 */
	private final List<String> events = new ArrayList<>();
	private AdView view;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdManager.setApplicationId(activity, "0123456789abcdef");
		// A layout without the position attribute: the view ends disabled, but a host can still
		// hand it to the fetch thread and the script bridge.
		view = new AdView(activity, Robolectric.buildAttributeSet().build());
		view.setListener(new AdListener() {
			public void onAdEvent(AdView adView, int eventCode) {
				events.add("event " + eventCode);
			}

			public void onAdFullScreenStatus(boolean fullScreen) {
				events.add("fullscreen " + fullScreen);
			}
		});
	}

	@Test
	public void fetchWithoutPermissionsReports() {
		// Calls run directly instead of starting a thread, so the listener call happens before the
		// assertion.
		new AdFetchThread(view).run();
		assertEquals(List.of("event " + AdView.EVENT_INCOMPLETE_PERMISSION), events);
	}

	@Test
	public void parseResponseFindsAdLineAndThroughput() throws Exception {
		// A null response gives null, and a body without the markers comes back unchanged.
		assertNull(AdView.parseResponse(view, null));
		assertEquals("plain body", AdView.parseResponse(view, new AdResponse("plain body", 0, 10)));

		// Id 3315 appears on both sides of the ad text. The expected result is the text between
		// them with its outer spaces removed; everything after the second 3315 is dropped.
		String body = StringLookup.get(3545) + StringLookup.get(3315) + StringLookup.get(3540) + " ad content "
				+ StringLookup.get(3315) + "other";
		assertEquals("ad content", AdView.parseResponse(view, new AdResponse(body, 1000, 1500)));
		// throughput is private, so it is read by reflection. With the read spanning 1000 to 1500,
		// the expected value is the body length doubled and stored as a String.
		Field throughput = AdView.class.getDeclaredField("throughput");
		throughput.setAccessible(true);
		assertEquals("" + body.length() * 2, throughput.get(view));
	}

	@Test
	public void scriptBridgeSendsChangesAndReachesListener() {
		List<String> callbacks = new ArrayList<>();
		AdViewController bridge = new AdViewController(view);
		bridge.setListener(callbacks::add);

		// Only two callbacks are expected. Setting a value the bridge already has, or repeating
		// one, sends nothing. So only visible false and fullscreen true are reported, once each.
		bridge.setVisible(true);
		bridge.setFullScreen(false);
		bridge.setVisible(false);
		bridge.setVisible(false);
		bridge.setFullScreen(true);
		bridge.setFullScreen(true);
		assertEquals(List.of(StringLookup.lookup(2249) + false + StringLookup.lookup(184),
				StringLookup.lookup(2234) + true + StringLookup.lookup(184)), callbacks);

		// The error code reaches onAdEvent as "event 2". The code 7 comes through and its message
		// argument does not appear. "fullscreen true" is the earlier setFullScreen(true) reaching
		// onAdFullScreenStatus.
		bridge.setErrorCode(AdView.EVENT_INVALIDAD);
		bridge.setErrorCodeWithMessage(7, "ignored");
		assertEquals(List.of("fullscreen true", "event 2", "event 7"), events);

		// After setAdIndex(0), getAdState returns 0 and then 1, so each read moves it on.
		// setAdIndex(5) sets it back to an exact value.
		bridge.setAdIndex(0);
		assertEquals(0, bridge.getAdState());
		assertEquals(1, bridge.getAdState());
		bridge.setAdIndex(5);
		assertEquals(5, bridge.getAdState());
	}
}
