/*
 * Opens URLs through AdUtils and inspects the dialog holding a BrowserLayout. An invalid URL shows
 * nothing, and a second open while one is showing changes nothing. The fallback path loads a plain
 * URL in the same browser, and the title scrolls when its task runs. The navigation bar follows
 * history, opens its menu and closes the browser once. The script dialogs complete their JsResult
 * objects. tearDown closes the InstanceHolder singleton so that no browser state carries into the
 * next test.
 */
package com.brabeto.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.widget.EditText;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
	private Activity activity;
	/**
	 * Counts onClose calls. The navigation test expects exactly one after tapping close.
	 */
	private int closed;
	private final AdCloseListener closeListener = new AdCloseListener(null) {
		@Override
		public void onClose() {
			closed++;
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		// Shared singleton state, such as dialogShown, would otherwise remain when the next test
		// begins.
		InstanceHolder.getInstance().close();
	}

	/**
	 * Depth-first search that checks the view itself before its children. Returns the first match,
	 * or null if there is none.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * A down and an up at the same point, which is what makes a view's click listener fire.
	 */
	private static void tap(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/**
	 * Returns null when no dialog has been shown. Otherwise it searches the most recent dialog,
	 * which may be one left by an earlier call.
	 */
	private BrowserLayout open(String url) {
		AdUtils.openUrl(activity, url, closeListener);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null ? null : find(dialog.getWindow().getDecorView(), BrowserLayout.class);
	}

	@Test
	public void openUrlShowsOneBrowserDialogLoadingTheUrl() {
		// A string that is not a URL opens no dialog.
		assertNull(open("not a url"));

		BrowserLayout layout = open("http://example.com/a");
		assertTrue(layout.dialog.isShowing());
		assertEquals("http://example.com/a", shadowOf(layout.webView).getLastLoadedUrl());

		// While the first browser is showing, this call adds no dialog and leaves the first URL
		// loaded.
		AdUtils.openUrl(activity, "http://example.com/b", closeListener);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("http://example.com/a", shadowOf(layout.webView).getLastLoadedUrl());
	}

	@Test
	public void scriptUrlWithoutStoreMarkerOpensInTheBrowser() throws Exception {
		// A plain http URL without the marker goes to the same browser dialog as openUrl.
		AdUtils.openUrlWithFallback(activity, "http://example.com/c", closeListener);
		shadowOf(Looper.getMainLooper()).idle();
		BrowserLayout layout = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), BrowserLayout.class);
		assertEquals("http://example.com/c", shadowOf(layout.webView).getLastLoadedUrl());
	}

	@Test
	public void titleStartsScrollingAndRedrawsWhenItsTimerFires() {
		// Clearing the invalidated flag first means the later check sees only the redraw caused by
		// the marquee task.
		MarqueeTextView title = find(open("http://example.com/a"), MarqueeTextView.class);
		shadowOf(title).clearWasInvalidated();
		new MarqueeTask(title).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(title.scrolling);
		assertTrue(shadowOf(title).wasInvalidated());
	}

	@Test
	public void navBarFollowsHistoryOpensMenuAndCloses() {
		BrowserLayout layout = open("http://example.com/a");
		// Fires the page-load client callbacks and adds two history entries, so that back and
		// forward have pages to move between.
		shadowOf(layout.webView).performSuccessfulPageLoadClientCallbacks();
		shadowOf(layout.webView).pushEntryToHistory("http://example.com/a");
		shadowOf(layout.webView).pushEntryToHistory("http://example.com/b");
		layout.webView.loadUrl("http://example.com/b");
		shadowOf(Looper.getMainLooper()).idle();
		// The test relies on the child order: NavBar is child 2 of the layout, its child 3 opens
		// the menu and its child 4 closes the browser.
		NavBar navBar = (NavBar) layout.getChildAt(2);

		tap(navBar.backButton);
		assertEquals("http://example.com/a", layout.webView.getUrl());
		tap(navBar.forwardButton);
		assertEquals("http://example.com/b", layout.webView.getUrl());

		tap(navBar.getChildAt(3));
		assertNotNull(navBar.menu);
		assertTrue(navBar.menu.isShowing());
		navBar.dismissMenu();

		tap(navBar.getChildAt(4));
		// Two seconds of looper time let any delayed close steps run. After that the dialog is
		// gone, dialogShown is false and onClose has run once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(layout.dialog.isShowing());
		assertFalse(InstanceHolder.getInstance().dialogShown);
		assertEquals(1, closed);
	}

	/**
	 * Appends each result's outcome, followed by ":" and the entered text for prompts, then a
	 * space.
	 */
	private final StringBuilder results = new StringBuilder();
	private final JsResult.ResultReceiver receiver = result -> results.append(result.getResult())
			.append(result instanceof JsPromptResult ? ":" + ((JsPromptResult) result).getStringResult() : "").append(' ');

	/**
	 * Clicks the given button on the most recent AlertDialog, then runs the tasks it posted.
	 */
	private static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void scriptDialogsCompleteTheirResults() {
		WebChromeHandler handler = new WebChromeHandler(new BrowserView(activity, 0), activity);

		assertTrue(handler.onJsAlert(null, "u", "m", new JsResult(receiver)));
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(handler.onJsConfirm(null, "u", "m", new JsResult(receiver)));
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(handler.onJsPrompt(null, "u", "question", "default", new JsPromptResult(receiver)));
		assertEquals("question", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("typed");
		press(DialogInterface.BUTTON_POSITIVE);
		// Alert, confirm and prompt each give true, and the prompt carries the typed text instead
		// of its default.
		assertEquals("true true true:typed ", results.toString());

		JsResult confirm = new JsResult(receiver);
		handler.onJsConfirm(null, "u", "m", confirm);
		// The neutral button cancels both the confirm and the prompt, as the shadows' wasCancelled
		// flags show.
		press(DialogInterface.BUTTON_NEUTRAL);
		JsPromptResult prompt = new JsPromptResult(receiver);
		handler.onJsPrompt(null, "u", "m", "default", prompt);
		press(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(shadowOf(confirm).wasCancelled());
		assertTrue(shadowOf(prompt).wasCancelled());
	}
}
