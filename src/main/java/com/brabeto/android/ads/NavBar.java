/*
 * Bottom toolbar of five NavButtons: back, forward, zoom toggle, menu and close, each with its own
 * click listener. Back and forward start disabled. updateButtons sets them from the web view's
 * history after page loads and arrow taps. The bar also holds the popup menu, so dismissMenu can
 * close it from the menu's listeners.
 */
package com.brabeto.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

final class NavBar extends LinearLayout {

	final BrowserLayout host;

	NavButton backButton;

	NavButton forwardButton;

	private NavButton zoomButton;

	private NavButton menuButton;

	private NavButton closeButton;

	PopupWindow menu;

	protected NavBar(BrowserLayout owner, Context context, int width, int height) {
		super(context);
		host = owner;
		LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
				width, height);
		LinearLayout.LayoutParams buttonParams = null;

		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(Color.BLACK);
		setLayoutParams(barParams);

		// Back uses the play icon rotated 180 degrees; forward uses it unrotated. The 128 is the
		// alpha a disabled button is drawn with, against 255 when enabled.
		backButton = new NavButton(this, context,
				android.R.drawable.ic_media_play, 180, 1.0f, 128, false);
		// Each button is 90% of the bar height wide, with weight 1 to share spare width.
		// Multiplying before dividing keeps the integer result; for example, a 156-pixel bar gives
		// 140.
		buttonParams = new LinearLayout.LayoutParams(height * 9 / 10,
				LayoutParams.WRAP_CONTENT, 1.0f);
		buttonParams.gravity = Gravity.CENTER_VERTICAL;
		addView(backButton, buttonParams);
		backButton.setOnClickListener(new BackClickListener(this, owner));

		forwardButton = new NavButton(this, context,
				android.R.drawable.ic_media_play, 0, 1.0f, 128, false);

		buttonParams = new LinearLayout.LayoutParams(height * 9 / 10,
				LayoutParams.WRAP_CONTENT, 1.0f);
		buttonParams.gravity = Gravity.CENTER_VERTICAL;
		addView(forwardButton, buttonParams);
		forwardButton.setOnClickListener(new ForwardClickListener(this, owner));

		// Zoom, menu and close start enabled and are never disabled here. Their scale factors only
		// size the icons.
		zoomButton = new NavButton(this, context,
				android.R.drawable.ic_menu_zoom, 0, 0.75f, 128, true);

		buttonParams = new LinearLayout.LayoutParams(height * 9 / 10,
				LayoutParams.WRAP_CONTENT, 1.0f);
		buttonParams.gravity = Gravity.CENTER_VERTICAL;
		addView(zoomButton, buttonParams);
		zoomButton.setOnClickListener(new ZoomToggleListener(this, owner));

		menuButton = new NavButton(this, context,
				android.R.drawable.ic_menu_set_as, 0, 0.75f, 128, true);

		buttonParams = new LinearLayout.LayoutParams(height * 9 / 10,
				LayoutParams.WRAP_CONTENT, 1.0f);
		buttonParams.gravity = Gravity.CENTER_VERTICAL;
		addView(menuButton, buttonParams);
		menuButton.setOnClickListener(new MenuClickListener(this, owner,
				context));

		closeButton = new NavButton(this, context,
				android.R.drawable.ic_delete, 0, 1.15f, 128, true);

		buttonParams = new LinearLayout.LayoutParams(height * 9 / 10,
				LayoutParams.WRAP_CONTENT, 1.0f);
		buttonParams.gravity = Gravity.CENTER_VERTICAL;
		addView(closeButton, buttonParams);
		closeButton.setOnClickListener(new CloseClickListener(this, owner));

	}

	final void updateButtons() {
		if (host.webView.canGoBack()) {
			backButton.setEnabledState(true);
		} else {
			backButton.setEnabledState(false);
		}
		if (host.webView.canGoForward()) {
			forwardButton.setEnabledState(true);
		} else {
			forwardButton.setEnabledState(false);
		}
	}

	final void dismissMenu() {
		// Does nothing when no menu is open. The field is cleared, so a second call is also a
		// no-op.
		if (menu != null) {
			menu.dismiss();
			menu = null;
		}
	}

}
