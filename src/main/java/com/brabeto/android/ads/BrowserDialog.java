/*
 * Full-screen translucent dialog that holds the BrowserLayout for one UrlOpener. It shares that
 * owner's flags and its video view. A back press or closeAll first releases any video view shown
 * over the page. closeAll then removes the layout and dismisses the dialog.
 */
package com.brabeto.android.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class BrowserDialog extends Dialog {

	final UrlOpener owner;

	private BrowserLayout content;

	public BrowserDialog(final UrlOpener owner, Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.owner = owner;
		AdUtils.enableHardwareAcceleration(getWindow());
		content = new BrowserLayout(this, context);
		setContentView(content,
				new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// Back is consumed only when a video view is up. It is released and cleared, so
				// the page underneath stays. Otherwise the key goes on to the layout, which walks
				// history or slides out.
				if (owner.customViewShown && owner.customView != null) {
					owner.customView.release();
					owner.customView = null;
					owner.customViewShown = false;
					return true;
				}
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	protected final void showPage(String url) {
		if (content != null) {
			content.loadPage(url);
			show();
		}
	}

	protected final void closeAll() {
		// closeAll releases the video view the same way back does, so the video view is never left
		// over the dialog after closing.
		if (owner.customViewShown && owner.customView != null) {
			owner.customView.release();
			owner.customView = null;
			owner.customViewShown = false;
		}
		if (content != null) {
			// dismissLayout removes the layout and dismisses this dialog. dialogShown is cleared
			// here directly as well as in the layout's detach callback.
			BrowserLayout.dismissLayout(content);
			owner.dialogShown = false;
		}
	}
}
