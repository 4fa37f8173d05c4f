/*
 * When a rotate-out animation ends, calls showAfterAnimation on the container. animationDone is
 * left as it was, as in the other exit listeners.
 */
package com.brabeto.android.ads;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class RotateOutEndListener implements AnimationListener {
	private AdContainer container;

	RotateOutEndListener(AdContainer container) {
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
