package com.brabeto.android.ads;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.webkit.JsPromptResult;

/**
 * For when Javascript prompts are shown.
 */
final class JsPromptDismissListener implements OnCancelListener {

	private JsPromptResult result;

	JsPromptDismissListener(WebChromeHandler handler, JsPromptResult result) {
		this.result = result;
	}

	/**
	 * A dismissal without any button still has to answer the prompt, so it counts as cancel.
	 */
	public final void onCancel(DialogInterface dialog) {
		// dialog was dismissed
		result.cancel();
	}
}// end class
