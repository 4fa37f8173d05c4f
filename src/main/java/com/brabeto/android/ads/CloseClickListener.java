/*
 * Nav bar close button. It slides the browser out only while the owner marks the dialog as shown,
 * so a tap during the slide does nothing.
 */
package com.brabeto.android.ads;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {

	private NavBar navBar;

	CloseClickListener(NavBar bar, BrowserLayout owner) {
		navBar = bar;
	}

	@Override
	public final void onClick(View v) {
		if (navBar.host.dialog.owner.dialogShown) {
			navBar.host.slideOut();
		}
	}

}
