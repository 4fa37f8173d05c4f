/*
 * Click listener for a JavaScript confirm dialog that cancels the stored JsResult, so the page's
 * confirm call is answered false.
 */
package com.brabeto.android.ads;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.webkit.JsResult;

/**
 * Cancels the JavaScript result when clicked.
 */
final class JsConfirmCancelListener implements OnClickListener {

	private JsResult result;

	JsConfirmCancelListener(WebChromeHandler handler, JsResult result) {
		this.result = result;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Runs the same way for whichever button it is attached to.
		result.cancel();
	}
}// end class
