package com.brabeto.android.ads;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup.LayoutParams;

/**
 * Applies the view's stored width and height to its layout params.
 */
final class ViewResizeHandler extends Handler {
	private BrowserView view;

	ViewResizeHandler(BrowserView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		// getLayoutParams must not be null here, so the view needs params before a message is
		// handled.
		LayoutParams params = view.getLayoutParams();
		params.width = view.measuredWidth;
		params.height = view.measuredHeight;
		// trigger a layout of the view
		view.setLayoutParams(params);
	}// end method handleMessage
}// end class
