/*
 * Sets animationDone on the container when a top slide-in ends. It is identical in effect to
 * SlideInBottomEndListener.
 */
package com.brabeto.android.ads;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class SlideInTopEndListener implements AnimationListener {
	private AdContainer container;

	SlideInTopEndListener(AdContainer container) {
		this.container = container;
	}

	public final void onAnimationEnd(Animation animation) {
		this.container.animationDone = true;
	}

	/**
	 * Start and repeat events need no action.
	 */
	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
