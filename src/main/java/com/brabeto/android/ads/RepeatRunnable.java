package com.brabeto.android.ads;

/**
 * 
 *Timer task for consecutive zoom button click.
 *        
 */
final class RepeatRunnable implements Runnable {

    /**
     * Outer instance of this runnable.
     */
    private ZoomButton owner;

    /**
     * Create the runnable.
     * @param zb The ZoomButton instance
     */
    RepeatRunnable(ZoomButton zb) {
        owner = zb;
    }

    /**
     * Runnable task to handle repeat click event.
     */
    public void run() {
        // The loop ends when the button is released, disabled or has no listener; nothing is
        // posted after that.
        if (owner.clickListener != null && owner.pressed && owner.isEnabled()) {
            owner.fireClick();
            owner.handler.postDelayed(this, owner.repeatDelay);
        }
    }
}
