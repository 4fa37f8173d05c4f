package com.brabeto.android.ads;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// WebView client that cancels the request on any SSL error.
class SslCancelClient extends WebViewClient {

  public SslCancelClient() {
  }

  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // Cancelling makes the load fail instead of proceeding past the certificate error.
    handler.cancel();
  }
}
