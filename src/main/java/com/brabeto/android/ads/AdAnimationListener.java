package com.brabeto.android.ads;

import android.view.animation.Animation;

final class AdAnimationListener implements Animation.AnimationListener {
   final String adId;
   final AdView adView;
   final int offsetX;
   final int offsetY;

   AdAnimationListener(AdView adView, String adId, int offsetX, int offsetY) {
      this.adView = adView;
      this.adId = adId;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }

   public final void onAnimationEnd(Animation animation) {
      // Only posts when the AdView has a handler; otherwise the end-of-animation step is skipped
      // entirely.
      if(AdView.getAdHandler(this.adView) != null) {
         AdView.getAdHandler(this.adView).post(new AnimationEndTask(this));
      }

   }

   public final void onAnimationRepeat(Animation animation) {
   }

   public final void onAnimationStart(Animation animation) {
   }
}
