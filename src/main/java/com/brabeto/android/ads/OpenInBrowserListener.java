/*
 * Menu action that opens the page currently shown in the web view outside the app, then closes the
 * menu and the in-app browser.
 */
package com.brabeto.android.ads;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import java.net.URISyntaxException;

final class OpenInBrowserListener implements OnClickListener {

	private Context context;

	private MenuView menu;

	OpenInBrowserListener(MenuView menuView, NavBar bar, Context context) {
		menu = menuView;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		try {
			AdUtils.openUrlExternally(context, menu.navBar
					.host.webView.currentUrl());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// The menu and browser close even when the URL could not be parsed.
		menu.navBar.dismissMenu();
		BrowserLayout.dismissLayout(menu.navBar
				.host);
	}

}
