package com.brabeto.android.ads;

class ProgressListener {

	final AdBannerView target;

	ProgressListener(AdBannerView target) {
		this.target = target;
	}

	public void onDownloadBufferUpdate(int percent) {
		target.bufferPercent = percent;
	}

}
