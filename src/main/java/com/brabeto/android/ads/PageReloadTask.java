package com.brabeto.android.ads;

final class PageReloadTask implements Runnable {

	private String url;
	
	private AdView adView;
	
	PageReloadTask(AdView adView, String result) {
		this.adView = adView;
		url = result;
	}// end constructor method

	@Override
	public final void run() {
		try {
			// Any failure in the flip animation is swallowed, so nothing propagates out of run().
			AdView.flipOut(adView, url);
		} catch (Throwable e) {
			// Ignore
		}// end try catch
	}// end method run
}// end class
