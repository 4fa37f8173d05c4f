/*
 * Loads callback URLs into the container's WebView; once detach clears the WebView, callbacks are
 * dropped.
 */
package com.brabeto.android.ads;

final class CallbackForwarder implements CallbackListener {
	private AdContainer container;

	CallbackForwarder(AdContainer container) {
		this.container = container;
	}

	public final void onCallback(String url) {
		if (this.container.webView == null) {
			return;
		}
		this.container.webView.loadUrlSafely(url);
	}
}
