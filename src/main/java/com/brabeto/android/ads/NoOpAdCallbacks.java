/*
 * Wraps the container's adView in an AdViewController whose script-facing callbacks for size,
 * text, error codes, fixed ads and ad index are overridden with empty bodies, so page calls to
 * them have no effect. loadAnimatedAd is the one override that still runs, passing every argument
 * unchanged to the AdViewController implementation.
 */
package com.brabeto.android.ads;

import android.webkit.JavascriptInterface;

/**
 * Controller built on the container's adView whose callbacks all do nothing, except loadAnimatedAd.
 */
final class NoOpAdCallbacks extends AdViewController {

  NoOpAdCallbacks(AdContainer container) {
    // Only adView is taken from the container; the container itself is not kept.
    super(container.adView);

  }

  @Override @SuppressWarnings("unused") @JavascriptInterface
  public final void updateSize(final int newWidth, final int newHeight, final boolean localAd) {
  }

  @Override @SuppressWarnings("unused") @JavascriptInterface
  public final void setAdText(final String str) {
  }

  @Override @SuppressWarnings("unused") @JavascriptInterface
  public final void setErrorCodeWithMessage(final int type, final String message) {
  }

  @Override @SuppressWarnings("unused") @JavascriptInterface
  public final void setErrorCode(final int code) {
  }

  @Override @SuppressWarnings("unused") @JavascriptInterface
  public final void loadFixedAd(final String html, final int width, final int height, final int animationType, final boolean hideWhileLoading, final String callbackId) {
  }

  @Override @SuppressWarnings("unused") @JavascriptInterface
  public final void setAdIndex(final int index) {
  }

  @Override @SuppressWarnings("unused") @JavascriptInterface
  public final void loadAnimatedAd(final String html, final int offsetX, final int offsetY, final int width, final int height, final int animationType, final boolean hideWhileLoading, final String callbackId) {
    // All eight arguments go to the parent method in the same order.
    super.loadAnimatedAd(html, offsetX, offsetY, width, height, animationType, hideWhileLoading, callbackId);
  }
}
