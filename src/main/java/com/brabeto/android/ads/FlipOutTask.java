/*
 * Keeps one AdView and ad id so that AdView.flipOut can run later, on whatever thread or handler
 * executes the task.
 */
package com.brabeto.android.ads;

final class FlipOutTask implements Runnable {

	/**
	 * Passed to flipOut as given and never checked here.
	 */
	private String adId;
	
	private AdView adView;
	
	FlipOutTask(AdView adView, String adId) {
		this.adView = adView;
		this.adId = adId;
	}// end constructor method

	@Override
	public final void run() {
		try {
			// Any failure in the flip animation is swallowed, so nothing propagates out of run().
			AdView.flipOut(adView, adId);
		} catch (Throwable e) {
			// Ignore
		}// end try catch
	}// end method run
}// end class
