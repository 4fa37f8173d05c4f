/*
 * Removes the view's fullscreen ad, then clears its handler by passing null. Any error is
 * swallowed, and if the removal throws, the handler is not cleared.
 */
package com.brabeto.android.ads;

final class ClearHandlerTask implements Runnable {
    private AdView adView;
    
    ClearHandlerTask(AdView adView) {
        this.adView = adView;
    }
    
    @Override
    public final void run() {
        try {
            AdView.removeFullscreenAd(adView);
            AdView.clearHandler(adView, null);
        } catch (Throwable t) {
            //do nothing ... not critical
        }
    }
}
