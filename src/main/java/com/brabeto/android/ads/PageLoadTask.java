package com.brabeto.android.ads;

final class PageLoadTask implements Runnable {

	private String url;
	
	private AdView adView;

	PageLoadTask(AdView adView, String url) {
		this.adView = adView;
		this.url = url;
	}// end constructor method

	@Override
	public final void run() {
		// open the url, falling back to the regular opener
		try {
			AdUtils.openUrlWithFallback(AdView.getAdContext(
					adView), url, AdView.getCloseListener(adView));
		} catch (Throwable e) {
			// Ignore this (the click url could be malformed)
		}// end try/catch
		// Runs even when opening the url threw, so fullscreen listeners are always updated.
		AdView.updateCoveredState(adView);
	}// end method run
}// end class
