/*
 * Click listener for a JavaScript alert dialog: a click confirms the stored JsResult, which
 * answers the page's pending alert.
 */
package com.brabeto.android.ads;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.webkit.JsResult;

/**
 * Confirms the JavaScript result when clicked.
 */
final class JsAlertOkListener implements OnClickListener {

	private JsResult result;

	JsAlertOkListener(WebChromeHandler handler, JsResult result) {
		this.result = result;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The button id is not checked, so any click it is attached to confirms.
		result.confirm();
	}
}// end class
