package com.brabeto.android.ads;

final class LoadUrlTask implements Runnable {

	private String url;
	
	private NetworkProbe owner;
	
	LoadUrlTask(NetworkProbe owner, String url) {
		this.owner = owner;
		this.url = url;
	}// end constructor method
	
	@Override
	public final void run() {
		// The web view may be gone by the time this runs; the url is then dropped.
		if (AdView.getWebView(owner.adView) == null) {
			return;
		}// end if
		AdView.getWebView(owner.adView).loadUrlSafely(url);
	}// end method run
}// end class
