/*
 * Opens the nav bar menu as a full-width, focusable popup at the bottom center of the browser
 * layout.
 */
package com.brabeto.android.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;

final class MenuClickListener implements OnClickListener {

	private Context context;

	private NavBar navBar;

	MenuClickListener(NavBar bar, BrowserLayout layout, Context context) {
		navBar = bar;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		MenuView contentView = new MenuView(navBar, context);
		// A new MenuView and popup are built on each tap and kept in navBar.menu. dismissMenu
		// later closes the popup and clears that field.
		navBar.menu = new PopupWindow(contentView,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		navBar.menu.showAtLocation(navBar.host,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
