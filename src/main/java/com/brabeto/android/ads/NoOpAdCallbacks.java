package com.brabeto.android.ads;

/**
 * Controller built on the container's adView whose callbacks all do nothing, except _l.
 */
final class NoOpAdCallbacks extends AdViewController {

  NoOpAdCallbacks(AdContainer adContainerObserver) {
    super(adContainerObserver.adView);

  }

  @Override @SuppressWarnings("unused")
  public final void _a(final int newWidth, final int newHeight, final boolean localAd) {
  }

  @Override @SuppressWarnings("unused")
  public final void _d(final String str) {
  }

  @Override @SuppressWarnings("unused")
  public final void _f(final int type, final String message) {
  }

  @Override @SuppressWarnings("unused")
  public final void _f(final int code) {
  }

  @Override @SuppressWarnings("unused")
  public final void _g(final String html, final int width, final int height, final int type, final boolean localAd, final String message) {
  }

  @Override @SuppressWarnings("unused")
  public final void _k(final int index) {
  }

  @Override @SuppressWarnings("unused")
  public final void _l(final String html, final int width, final int height, final int type, final int reserve0, int reserve1, final boolean localAd, final String message) {
    // The only override here with a body: it hands every argument unchanged to the superclass.
    super._l(html, width, height, type, reserve0, reserve1, localAd, message);
  }
}
