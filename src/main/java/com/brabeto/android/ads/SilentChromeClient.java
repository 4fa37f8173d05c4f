package com.brabeto.android.ads;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

// Chrome client that ignores console messages and custom view requests.
class SilentChromeClient extends WebChromeClient {

  public SilentChromeClient() {
  }

  /**
   * Empty bodies drop console messages and custom-view requests.
   */
  public void addMessageToConsole(String message,int lineNumber, String sourceID) { }
  public void addMessageToConsole(String message,int lineNumber, String sourceID,int msgLevel) { }
  public void onShowCustomView(View view, CustomViewCallback callback) { }
  public void onShowCustomView(View view, int requestedOrientation,CustomViewCallback callback) { }
  // Always answers a file chooser request with no file.
  public void openFileChooser(ValueCallback<Uri> callback) {
    // Passing null reports that no file was chosen, which ends the chooser request.
    callback.onReceiveValue(null);
  }
}
