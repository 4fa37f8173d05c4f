/*
 * Callbacks that an ad web view reports to its client: page start, finish and load errors, plus
 * title, icon, custom view and market URL events.
 */
package com.brabeto.android.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebView;

interface WebViewEvents {

	public abstract void onShowCustomView(View view, int requestedOrientation,
			CustomViewCallback callback);

	public abstract void onReceivedTitle(WebView view, String title);

	public abstract void onReceivedIcon(WebView view, Bitmap icon);

	/**
	 * Returns void, so an implementer cannot tell the caller whether it handled the URL.
	 */
	public abstract void shouldOverrideMarketUrlLoading(WebView view, String url); 

	/**
	 * AdViewClient uses this to flag an invalid ad and restart its refresh timer.
	 */
	public abstract void onReceivedError(WebView view, int errorCode, 
			String description, String failingUrl);

	public abstract void onPageFinished(WebView view, String url);	

	public abstract void onPageStarted(WebView view, String url, Bitmap favicon);
					
}
