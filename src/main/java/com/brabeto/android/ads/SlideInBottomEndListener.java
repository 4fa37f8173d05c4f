/*
 * Sets animationDone on the container when a bottom slide-in ends, just as the other entrance
 * listeners do. It never calls showAfterAnimation.
 */
package com.brabeto.android.ads;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class SlideInBottomEndListener implements AnimationListener {
	private AdContainer container;

	SlideInBottomEndListener(AdContainer container) {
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
