/*
 * Click listener for a JavaScript confirm dialog that confirms the stored JsResult, so the page's
 * confirm call is answered true.
 */
package com.brabeto.android.ads;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.webkit.JsResult;

/**
 * Confirms the JavaScript result when clicked.
 */
final class JsConfirmOkListener implements OnClickListener {

	private JsResult result;

	JsConfirmOkListener(WebChromeHandler handler, JsResult result) {
		this.result = result;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Pairs with JsConfirmCancelListener, which cancels the same kind of result.
		result.confirm();
	}
}// end class
