package com.brabeto.android.ads;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.webkit.JsPromptResult;

/**
 * For when Javascript prompts are shown.
 */
final class JsPromptCancelListener implements OnClickListener {

	private JsPromptResult result;

	JsPromptCancelListener(WebChromeHandler handler, JsPromptResult result) {
		this.result = result;
	}

	/**
	 * Cancelling answers prompt() the same way a dismissed dialog does.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		// user cancelled the prompt dialog
		result.cancel();
	}
}// end class
