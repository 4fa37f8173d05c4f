/*
 * Waits for the slide-out animation to end, then removes the browser layout and dismisses its
 * dialog.
 */
package com.brabeto.android.ads;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class DismissAnimationListener implements AnimationListener {

	private BrowserLayout layout;

	DismissAnimationListener(BrowserLayout ownerLayout) {
		layout = ownerLayout;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		// Teardown runs only at the end, so the layout stays visible for the whole slide.
		BrowserLayout.dismissLayout(layout);
	}
}
