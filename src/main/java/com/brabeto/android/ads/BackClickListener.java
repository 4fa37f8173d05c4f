/*
 * Handles a tap on the nav bar's back arrow: it steps the shared web view one page back, then
 * refreshes both arrows from the new history.
 */
package com.brabeto.android.ads;

import android.view.View;
import android.view.View.OnClickListener;

final class BackClickListener implements OnClickListener {

	private NavBar navBar;

	BackClickListener(NavBar bar, BrowserLayout layout) {
		navBar = bar;
	}

	@Override
	public final void onClick(View v) {
		if (navBar.host.webView.canGoBack()) {
			navBar.host.webView.goBack();
			navBar.updateButtons();
			// If back is now disabled and forward is available, focus moves to the forward arrow,
			// because a disabled NavButton is made unfocusable.
			if (!navBar.host.webView.canGoBack()
					&& navBar.host.webView.canGoForward()) {
				navBar.forwardButton.requestFocus();
			}
		}
	}
}
