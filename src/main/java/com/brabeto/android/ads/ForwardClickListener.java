/*
 * Handles a tap on the nav bar's forward arrow: it steps the web view one page forward, then
 * refreshes both arrows from the new history.
 */
package com.brabeto.android.ads;

import android.view.View;
import android.view.View.OnClickListener;

final class ForwardClickListener implements OnClickListener {

	private NavBar navBar;

	ForwardClickListener(NavBar bar, BrowserLayout layout) {
		navBar = bar;
	}

	@Override
	public final void onClick(View v) {
		if (navBar.host.webView.canGoForward()) {
			navBar.host.webView.goForward();
			navBar.updateButtons();
			// If forward is now disabled and back is available, focus moves to the back arrow,
			// because a disabled NavButton cannot hold focus.
			if (!navBar.host.webView.canGoForward()
					&& navBar.host.webView.canGoBack()) {
				navBar.backButton.requestFocus();
			}
		}
	}

}
