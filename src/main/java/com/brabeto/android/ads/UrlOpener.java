/*
 * Entry point for showing a URL. Null or invalid URLs are ignored. With ads disabled, the URL goes
 * to an outside app. Otherwise, at most one BrowserDialog is opened at a time. It also holds the
 * flags and the video view that the browser classes share.
 */
package com.brabeto.android.ads;

import android.content.Context;
import android.webkit.URLUtil;

import java.net.URISyntaxException;

final class UrlOpener {

	boolean dialogShown = false;

	boolean customViewShown = false;

	private BrowserDialog dialog = null;

	static AdCloseListener closeListener;
	
	VideoPlayerView customView = null;

	

	protected final void openUrl(Context context, String url) {
		if (url == null || !URLUtil.isValidUrl(url)) {
			return;
		}
		if (!AdManager.getEnabled()) {
            try {
                AdUtils.openUrlExternally(context, url);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return; 
        }
		// While a dialog is shown, later URLs are ignored; the flag is set right away instead of
		// waiting for the attach callback.
		if (!dialogShown) {
			dialog = new BrowserDialog(this, context);
			dialog.showPage(url);
			dialogShown = true;
		}
	}

	

	protected final void close() {
		// close only acts on a shown dialog and drops the reference, so the next openUrl builds a
		// new one.
		if(dialog != null && dialogShown) {
			dialog.closeAll();
			dialog = null;
		}
	}
}
