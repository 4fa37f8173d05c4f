/*
 * Configures a WebView for one of two uses, chosen by the mode given at construction. Mode 0 gets
 * zoom, plugins, touch-mode focus and an icon database. Modes 1 and 2 get a transparent view with
 * no scrollbars or zoom, and with saved passwords, form data, popups and plugins turned off.
 * Settings that may not exist on every platform are set by reflection, and each such call swallows
 * its own failure. requestLayoutSize can force a fixed size: it records the dimensions that
 * onMeasure reads and posts a message to a resize handler. Detaching from the window clears state
 * and calls destroy().
 */
package com.brabeto.android.ads;

import text.StringLookup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;

import java.lang.reflect.Method;

final class BrowserView extends WebView {

	protected BrowserView(Context context, int openMode) {
		this(context, null, 0, 0);
	}

	protected BrowserView(Context context, AttributeSet attrs,
			int defStyle, int openMode) {
		super(context, attrs, defStyle);
		mode = openMode;
		setFocusable(true);
		setClickable(true);

		WebSettings settings = getSettings();
		// The platform's default agent is read before any setting is changed and kept in
		// userAgent.
		String originalAgent = settings.getUserAgentString();
		userAgent = originalAgent;

		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);

		// Storage is configured before the mode switch, so every mode gets it.
		configureStorage(context);
		setDownloadListener(new ExternalDownloadListener(
					this, context));

		settings.setRenderPriority(RenderPriority.HIGH);

		// Any mode other than 0, 1 or 2 skips mode-specific setup but still gets both clients
		// below.
		switch (mode) {
		case 0:
			setFocusableInTouchMode(true);
			settings.setCacheMode(WebSettings.LOAD_NORMAL);
			settings.setPluginsEnabled(true);
			settings.setSupportZoom(true);
			setBooleanSetting(true);
			setIconDatabase(true);
			enableSetting(true);
			break;
		case 1:
		case 2:
			// Zero (not the negative default) makes onMeasure report a 0x0 size until
			// requestLayoutSize supplies real dimensions.
			measuredWidth = 0;
			measuredHeight = 0;
			AdUtils.scheduleViewUpdate(this, false);

			setFocusableInTouchMode(false);
			settings.setCacheMode(WebSettings.LOAD_NORMAL);
			setBackgroundColor(Color.TRANSPARENT);

			setVerticalScrollBarEnabled(false);
			setHorizontalScrollBarEnabled(false);
			settings.setSupportZoom(false);
			setBooleanSetting(false);
			settings.setSavePassword(false);
			settings.setSaveFormData(false);
			settings.setJavaScriptCanOpenWindowsAutomatically(false);
			settings.setSupportMultipleWindows(false);
			settings.setNavDump(false);
			settings.setPluginsEnabled(false);
			enableSetting(true);
			break;
		default:
			break;
		}

		// The clients are attached last, after every setting is in place.
		setWebViewClient(new AdWebViewClient(this, context));
		setWebChromeClient(new WebChromeHandler(this,
					context));
	}

	/**
	 * Posts a message only when the size actually changes. For example, from 0x0, a call with
	 * (320, 50) stores both values and sends one message; a second call with (320, 50) does
	 * nothing.
	 */
	protected final void requestLayoutSize(
			int width, int height) {
		if (measuredWidth != width ||
			measuredHeight != height) {
			measuredWidth = width;
			measuredHeight = height;
			// The handler is a ViewResizeHandler built with this view; the message is empty, with
			// what equal to 0.
			handler.sendMessage(
					new Message());
		}
	}

	@Override
	protected final void onAttachedToWindow() {
		// Non-zero modes clear history and cache both on attach and on detach, so no page state
		// carries over.
		if (mode != 0) {
			clearHistoryQuietly();
			clearCacheQuietly();
		}
		super.onAttachedToWindow();
	}

	@Override
	protected final void onDetachedFromWindow() {
		if (mode != 0) {
			clearHistoryQuietly();
			clearCacheQuietly();
		} else {
			// Mode 0 empties and closes the icon database it opened in the constructor.
			setIconDatabase(false);
		}
		// destroy() runs before super.onDetachedFromWindow().
		destroy();
		super.onDetachedFromWindow();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Any exception from WebView touch handling is swallowed, and the event is reported as
		// unhandled.
		try {
			return super.onTouchEvent(event);
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		// A negative dimension means no size was forced, so normal measuring applies; once both
		// are 0 or more, they are reported as is and the measure specs are ignored.
		if (measuredWidth < 0 || measuredHeight < 0) {
			super.onMeasure(widthMeasureSpec,
					heightMeasureSpec);
		} else {
			setMeasuredDimension(measuredWidth,
					measuredHeight);
		}
	}

	// Settings below are looked up by name, since they may be missing on older platforms.
	private void setBooleanSetting(boolean newValue) {
		try {
			Method[] methods = WebSettings.class.getMethods();
			WebSettings settings = getSettings();
			for (int i = 0; i < methods.length; i++) {
				// The target method name comes from StringLookup; the first public method with
				// that name receives the boxed value. If no method matches, nothing happens.
				if (StringLookup.get(459).equals(methods[i].getName())) {
					methods[i].invoke(settings, new Boolean(newValue));
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	private void enableSetting(boolean newValue) {
		try {
			Method[] methods = WebSettings.class.getMethods();
			WebSettings settings = getSettings();
			// Only the first public method whose name matches is invoked.
			for (int i = 0; i < methods.length; i++) {
				if (StringLookup.get(437).equals(methods[i].getName())) {
					methods[i].invoke(settings, new Boolean(true));
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	private void configureStorage(Context context) {
		try {
			Method[] methods = WebSettings.class.getMethods();
			String firstFlagMethod = StringLookup.get(549);
			String secondFlagMethod = StringLookup.get(570);
			String pathMethod = StringLookup.get(589);
			WebSettings settings = getSettings();
			// The loop does not break, so each matching method is invoked: both flag methods
			// receive true and the path method receives the app's files directory. An exception
			// stops the remaining calls.
			for (int i = 0; i < methods.length; i++) {
				String m = methods[i].getName();
				if (firstFlagMethod.equals(m) ||
						secondFlagMethod.equals(m)) {
					methods[i].invoke(settings, new Boolean(true));
				} else if (pathMethod.equals(m)) {
					methods[i].invoke(settings, context.getFilesDir().getAbsolutePath());
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * true opens the icon database in a private app directory whose name comes from StringLookup;
	 * false removes all icons and closes the database.
	 */
	private void setIconDatabase(boolean newValue) {
		if (newValue)	{
			WebIconDatabase.getInstance().open(
					getContext().getDir(StringLookup.get(290),
						Context.MODE_PRIVATE).getPath());
		} else {
			WebIconDatabase.getInstance().removeAllIcons();
			WebIconDatabase.getInstance().close();
		}
	}

	private void clearHistoryQuietly() {
		try {
			// Failures are ignored, so detach and attach always continue.
			super.clearHistory();
		} catch (Exception e) {
		}
	}

	private void clearCacheQuietly() {
		try {
			// true also deletes the cached files on disk, not only the in-memory cache.
			super.clearCache(true);
		} catch (Exception e) {
		}
	}

	protected final void requestFocusSafe() {
		try {
			super.requestFocus();
		} catch (Exception e) {
			// Unlike the other guarded calls, this one prints the stack trace.
			e.printStackTrace();
		}
	}

	@Override
	public final boolean requestFocus(int direction,
			Rect previouslyFocusedRect) {
		try {
			return super.requestFocus(direction,
					previouslyFocusedRect);
		} catch (Exception e) {
			return false;
		}
	}

	protected final void loadUrlSafely(String url) {
		try {
			super.loadUrl(url);
		} catch (Exception e) {
		}
	}

	protected final void openExternal(
			Context context, String url) {
		// The action comes from StringLookup, and the URL is the intent data.
		Intent intent = new Intent(StringLookup.get(263),
				Uri.parse(url));
		// Needed because the context may not be an Activity, and starting an activity from another
		// context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			// When no app can handle the intent, the URL is loaded in this view instead.
			super.loadUrl(url);
		}
	}

	protected final String currentUrl() {
		return super.getUrl();
	}

	String userAgent;
	int mode;
	WebViewEvents listener;
	/**
	 * -1 in either field means no size has been forced, and onMeasure defers to the framework.
	 */
	int measuredWidth = -1;
	int measuredHeight = -1;

	private Handler handler = new ViewResizeHandler(this);
}
