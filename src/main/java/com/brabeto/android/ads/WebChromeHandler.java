/*
 * Chrome client for a BrowserView that shows JavaScript alert, confirm and prompt requests as
 * non-cancelable native dialogs, each button getting its own listener that holds the page's
 * result. Icon and title updates reach the host's listener only when the host's mode is 0, and
 * custom views go to that listener along with an orientation. Exceptions thrown by the listener
 * are caught here. File chooser requests are ignored, and console messages go unchanged to the
 * parent class.
 */
package com.brabeto.android.ads;

import text.StringLookup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

final class WebChromeHandler extends SilentChromeClient {
	private Context context;
	private BrowserView host;

	WebChromeHandler(BrowserView host, Context context) {
		this.host = host;
		this.context = context;
	}

	/**
	 * Returning true tells WebView that this code answers the alert, so the page waits on result
	 * until the OK listener handles it. If building or showing the dialog throws, returning false
	 * leaves the alert to WebView's default handling.
	 */
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(AdUtils.getLocalizedString(StringLookup.get(311)));
			builder.setMessage(message);
			builder.setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result));
			// The dialog cannot be cancelled, so back or outside taps cannot close it without a
			// button answering result.
			builder.setCancelable(false);
			builder.create();
			builder.show();

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Follows the same pattern as onJsAlert, with a second button in the neutral slot that is
	 * handled by its own listener.
	 */
	public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(AdUtils.getLocalizedString(StringLookup.get(303)));
			builder.setMessage(message);
			builder.setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result));
			builder.setNeutralButton(android.R.string.cancel, new JsConfirmCancelListener(this, result));
			builder.setCancelable(false);
			builder.create();
			builder.show();

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Follows the same pattern as onJsConfirm and adds a single-line field filled with
	 * defaultValue. The OK listener is given that field, so it can read whatever text the user
	 * enters.
	 */
	public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(AdUtils.getLocalizedString(StringLookup.get(296)));
			builder.setMessage(message);

			final EditText et = new EditText(context);
			et.setSingleLine();
			et.setText(defaultValue);
			builder.setView(et);
			builder.setPositiveButton(android.R.string.ok, new JsPromptOkListener(this, result, et));
			builder.setNeutralButton(android.R.string.cancel, new JsPromptCancelListener(this, result));
			builder.setOnCancelListener(new JsPromptDismissListener(this, result));
			builder.setCancelable(false);
			builder.create();
			builder.show();

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Passes the icon to the host listener only when the mode is 0, and the parent method runs
	 * afterwards even if the listener throws an Exception.
	 */
	public final void onReceivedIcon(WebView webview, Bitmap bitmap) {
		if (this.host.listener != null && this.host.mode == 0) {
			try {
				this.host.listener.onReceivedIcon(webview, bitmap);
			} catch (Exception e) {
			}
		}

		super.onReceivedIcon(webview, bitmap);
	}

	/**
	 * Uses the same mode-0 gate and exception handling as onReceivedIcon.
	 */
	public final void onReceivedTitle(WebView webview, String title) {
		if (this.host.listener != null && this.host.mode == 0) {
			try {
				this.host.listener.onReceivedTitle(webview, title);
			} catch (Exception e) {
			}
		}

		super.onReceivedTitle(webview, title);
	}

	/**
	 * This override has an empty body, so callback is never called from here.
	 */
	@Override
	public final void openFileChooser(ValueCallback<Uri> callback) {
	}

	/**
	 * Both console overloads only delegate to the parent class.
	 */
	public final void addMessageToConsole(String message, int lineNumber, String sourceID) {
		super.addMessageToConsole(message, lineNumber, sourceID);
	}

	public final void addMessageToConsole(String message, int lineNumber, String sourceID, int level) {
		super.addMessageToConsole(message, lineNumber, sourceID, level);
	}

	/**
	 * This overload passes an unspecified orientation. With no listener, or when it throws, the view is
	 * not shown and callback is never called.
	 */
	public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		if (this.host.listener != null) {
			try {
				this.host.listener.onShowCustomView(view, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, callback);
				return;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Passes the orientation the page requested straight to the listener. Without a listener, or
	 * if it throws an Exception, nothing is shown and callback is not called.
	 */
	public final void onShowCustomView(View view, int orientation, WebChromeClient.CustomViewCallback callback) {
		if (this.host.listener != null) {
			try {
				this.host.listener.onShowCustomView(view, orientation, callback);
				return;
			} catch (Exception e) {
			}
		}
	}
}
