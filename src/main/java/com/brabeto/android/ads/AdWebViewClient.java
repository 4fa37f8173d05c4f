package com.brabeto.android.ads;

import text.StringLookup;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * Forwards page events to the listener held by a BrowserView, sends URLs that match the lookup
 * prefixes to openExternal, and loads every other URL in place.
 */
final class AdWebViewClient extends SslCancelClient {

    private BrowserView browserView;
    private Context context;
    
    AdWebViewClient(BrowserView browserView, Context context) {
        this.browserView = browserView;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Exceptions from the listener are swallowed, so a failing callback cannot skip the
        // superclass handling below.
        if (browserView.listener != null) {
            try {
                browserView.listener.onPageFinished(webView, url);
            }
            catch (Exception ex) {

            }
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (browserView.listener != null) {
            try {
                browserView.listener.onPageStarted(webView, url, bitmap);
            }
            catch (Exception ex) {

            }
        }
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Prefixes are tested in this order and the first match wins; a URL matching none of them
        // reaches the final loadUrl.
        if (url.startsWith(StringLookup.get(317))) {
            browserView.openExternal(context,url);
        }
        else if (url.startsWith(StringLookup.get(327))) {
            browserView.openExternal(context,url);
        }
        else if (url.startsWith(StringLookup.get(332))) {
            browserView.openExternal(context,url);
        }
        else if (url.startsWith(StringLookup.get(337))) {
            browserView.openExternal(context,url);
        }
        else if (url.startsWith(StringLookup.get(345))) {
            browserView.openExternal(context,url);
        }
        else if (url.startsWith(StringLookup.get(352))) {
            browserView.openExternal(context,url);
        }
        else if (url.startsWith(StringLookup.get(359))) {
            browserView.openExternal(context,url);
        }
        else if (url.indexOf(StringLookup.get(370))!=-1 || url.indexOf(StringLookup.get(389))!=-1){
            // Keeps the URL from the first occurrence of lookup entry 405 onward and prefixes it
            // with entry 317.
            browserView.openExternal(context,StringLookup.get(317)+url.substring(url.indexOf(StringLookup.get(405))));
        }else if(url.startsWith(StringLookup.get(417))){
        	// Drops as many leading characters as entry 423 is long, then prefixes entry 327.
        	browserView.openExternal(context,StringLookup.get(327)+url.substring(StringLookup.get(423).length()));
        }
        else {
            webView.loadUrl(url);
        }
        // Always returns true, because every URL is handled here, including the in-place loadUrl.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
    		String failingUrl) {
        if (browserView.listener != null) {
            try {
                browserView.listener.onReceivedError(view, errorCode, description, failingUrl);
            }
            catch (Exception ex) {

            }
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Certificate errors abort the load
        handler.cancel();
        super.onReceivedSslError(view, handler, error);
    }

}
