/*
 * Keeps an ad view, ad id and size so they can be acted on when an animation finishes, by posting
 * a follow-up task to the view's handler.
 */
package com.brabeto.android.ads;

import android.view.animation.Animation;

final class AdAnimationListener implements Animation.AnimationListener {
   final String adId;
   final AdView adView;
   final int width;
   final int height;

   AdAnimationListener(AdView adView, String adId, int width, int height) {
      this.adView = adView;
      this.adId = adId;
      this.width = width;
      this.height = height;
   }

   public final void onAnimationEnd(Animation animation) {
      // With no handler the end event is dropped and no follow-up task runs.
      if(AdView.getAdHandler(this.adView) != null) {
         AdView.getAdHandler(this.adView).post(new AnimationEndTask(this));
      }

   }

   public final void onAnimationRepeat(Animation animation) {
   }

   public final void onAnimationStart(Animation animation) {
   }
}
