/*
 * Calls showAfterAnimation when a top slide-out ends. It is identical in effect to
 * SlideOutBottomEndListener.
 */
package com.brabeto.android.ads;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class SlideOutTopEndListener implements AnimationListener {
	private AdContainer container;

	SlideOutTopEndListener(AdContainer container) {
		this.container = container;
	}

	public final void onAnimationEnd(Animation animation) {
		this.container.showAfterAnimation();
	}

	/**
	 * Start and repeat events need no action.
	 */
	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
