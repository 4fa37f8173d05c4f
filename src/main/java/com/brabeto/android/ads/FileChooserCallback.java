package com.brabeto.android.ads;

/**
 * WebChromeHandler ignores file chooser requests, so nothing here is called from it.
 */
interface FileChooserCallback {
	void progress(String title);
	
	void onReceiveValue(Object result);
}
