/*
 * Plays an outgoing animation on the current fullscreen ad, chosen by its animationType. Types 1,
 * 2, 4 and 5 animate ad.webView for 500 ms and pass the ad to a listener that handles the end of
 * the animation. Type 0 goes straight to showAfterAnimation, type 3 hands off to startRotation,
 * and any other type does nothing.
 */
package com.brabeto.android.ads;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Fullscreen Ad animation task.
 */
final class AdAnimationTask implements Runnable {

	AdAnimationTask(AdView adView) {
	}

	@Override
	public final void run() {
		try{
			// With no fullscreen ad set, the task returns at once. The ad is fetched again below
			// instead of reusing the value from this check.
			if (AdView.getFullscreenAd() == null) {
				return;
			}

			AdContainer ad = AdView.getFullscreenAd();
			switch (ad.animationType) {
			case 0: {// no animation
				ad.showAfterAnimation();
				break;
			}
			case 1: {// Alpha Animation
				// Fades from fully opaque to fully transparent at a constant rate; fill-after
				// keeps the view at its end state after the 500 ms.
				AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
				animation.setDuration(500);
				animation.startNow();
				animation.setFillAfter(true);
				animation.setInterpolator(new LinearInterpolator());
				animation.setAnimationListener(new FadeOutEndListener(ad));
				ad.webView.startAnimation(animation);
				break;
			}
			case 2: {// Size Down Animation
				// Scales both axes from 1 to 0.01 around the view's centre (pivot 0.5 of its own
				// size), so a 400-pixel-wide view ends about 4 pixels wide.
				ScaleAnimation animation = new ScaleAnimation(1.0f, 0.01f, 1.0f, 0.01f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(500);
				animation.startNow();
				animation.setFillAfter(true);
				animation.setInterpolator(new LinearInterpolator());
				animation.setAnimationListener(new ShrinkEndListener(ad));
				ad.webView.startAnimation(animation);
				break;
			}
			case 3: {// Rotation Animation
				ad.startRotation();
				break;
			}
			case 4: {// slide out top Animation
				// Y moves by -1 times the view's own height while X stays put, so the view ends
				// just above where it started. The accelerate interpolator makes it start slowly
				// and finish fast.
				Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
				animation.setFillAfter(true); 
				animation.setInterpolator(new AccelerateInterpolator());
				animation.setDuration(500);
				animation.setAnimationListener(new SlideOutTopEndListener(ad));
				ad.webView.startAnimation(animation);
				break;
			}
			case 5: {// slide out bottom Animation
				// Same as the slide-out-top case, but Y moves by +1 times the view's height, so
				// the view ends just below its start.
				Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
				animation.setFillAfter(true); 
				animation.setInterpolator(new AccelerateInterpolator());
				animation.setDuration(500);
				animation.setAnimationListener(new SlideOutBottomEndListener(ad));
				ad.webView.startAnimation(animation);
				break;
			}
			}
		} catch (Throwable t) {
		}
		
	}
}
