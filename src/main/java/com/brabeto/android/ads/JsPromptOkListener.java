package com.brabeto.android.ads;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.webkit.JsPromptResult;
import android.widget.EditText;

/**
 * For when Javascript prompts are shown.
 */
final class JsPromptOkListener implements OnClickListener {

	private JsPromptResult result;

	/**
	 * Text field shown in the prompt dialog, read only when OK is clicked.
	 */
	private EditText input;

	JsPromptOkListener(WebChromeHandler handler, JsPromptResult result,
			EditText input) {
		this.result = result;
		this.input = input;
	}

	/**
	 * Whatever the field holds at click time becomes the return value of prompt().
	 */
	public final void onClick(DialogInterface dialog, int which) {
		// user confirmed the prompt dialog
		result.confirm(input.getText().toString());
	}
}// end class
