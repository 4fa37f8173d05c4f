/*
 * Zoom-in button of the browser's zoom controls: it calls zoomIn on the layout's web view.
 */
package com.brabeto.android.ads;

import android.view.View;
import android.view.View.OnClickListener;

final class ZoomInListener implements OnClickListener {

	private BrowserLayout layout;

	ZoomInListener(BrowserLayout owner, BrowserDialog dialog) {
		layout = owner;
	}

	@Override
	public final void onClick(View v) {
		layout.webView.zoomIn();
	}
}
