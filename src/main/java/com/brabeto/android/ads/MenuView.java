/*
 * Content of the nav bar popup menu: two stacked white-on-dark buttons. One opens the current page
 * outside the app and closes the in-app browser; the other is wired to MenuCancelListener. Button
 * labels come from AdUtils.getLocalizedString with looked-up keys.
 */
package com.brabeto.android.ads;

import text.StringLookup;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

final class MenuView extends LinearLayout {

	/**
	 * The listeners reach the web view and dismissMenu through this field.
	 */
	final NavBar navBar;

	private Button openButton;

	private Button closeButton;

	public MenuView(NavBar owner, Context context) {
		super(context);
		navBar = owner;
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		setBackgroundResource(android.R.drawable.menu_frame);

		openButton = new Button(context);
		openButton.setBackgroundResource(android.R.drawable.toast_frame);
		openButton.setTextColor(Color.WHITE);
		openButton.setText(AdUtils
				.getLocalizedString(StringLookup.lookup(86)));
		openButton.setOnClickListener(new OpenInBrowserListener(this, owner,
				context));

		closeButton = new Button(context);
		closeButton.setBackgroundResource(android.R.drawable.toast_frame);
		closeButton.setTextColor(Color.WHITE);
		closeButton.setText(AdUtils
				.getLocalizedString(StringLookup.lookup(107)));
		closeButton.setOnClickListener(new MenuCancelListener(this, owner));

		addView(openButton);
		addView(closeButton);

	}
}
