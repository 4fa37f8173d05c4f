/*
 * Reports an ended ad animation to the view's callback when an ad id is present, then flips the
 * view in at the stored size.
 */
package com.brabeto.android.ads;

import text.StringLookup;

final class AnimationEndTask implements Runnable {
   private AdAnimationListener listener;

   AnimationEndTask(AdAnimationListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      try {
         if (this.listener.adId != null) {
            AdView.getCallback(this.listener.adView).onCallback(StringLookup.lookup(170) + this.listener.adId + StringLookup.lookup(2359));
         }

         AdView.flipIn(this.listener.adView, this.listener.width, this.listener.height, 1);
      } catch (Throwable ignored) {
         ;
      }

   }
}
