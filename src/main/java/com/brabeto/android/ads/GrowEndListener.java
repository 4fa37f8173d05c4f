/*
 * Sets animationDone on the owning container when the grow animation finishes. This is the same
 * flag the fade-in and rotate-in listeners set, so the container sees one done state whichever
 * entrance ran.
 */
package com.brabeto.android.ads;

import android.view.animation.Animation;

/**
 * Sets the owner's animationDone flag when the animation ends; start and repeat events are
 * ignored.
 */
final class GrowEndListener implements Animation.AnimationListener {

  private AdContainer owner;

  GrowEndListener(AdContainer ownerContainer) {
    this.owner = ownerContainer;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Set only on end and never reset by this class.
    owner.animationDone = true;
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
