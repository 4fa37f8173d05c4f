/*
 * Nav bar zoom button: it shows the zoom controls when they are not visible and hides them
 * otherwise. They start out invisible.
 */
package com.brabeto.android.ads;

import android.view.View;
import android.view.View.OnClickListener;

final class ZoomToggleListener implements OnClickListener {

	private NavBar navBar;

	ZoomToggleListener(NavBar bar, BrowserLayout layout) {
		navBar = bar;
	}

	@Override
	public final void onClick(View v) {
		if (navBar.host.zoomControls.getVisibility() != View.VISIBLE) {
			navBar.host.zoomControls.show();
		} else {
			navBar.host.zoomControls.hide();
		}
	}
}
