/*
 * Copies each download percentage that DownloadThread reports into the target VideoView2's
 * bufferPercent field.
 */
package com.brabeto.android.ads;

class ProgressListener {

	final VideoView2 target;

	ProgressListener(VideoView2 target) {
		this.target = target;
	}

	public void onDownloadBufferUpdate(int percent) {
		target.bufferPercent = percent;
	}

}
