/*
 * Holds one AdView so that AdView.fadeInWebView can run for it whenever this task is executed.
 */
package com.brabeto.android.ads;

final class FadeInTask implements Runnable {
    private AdView adView;
    
    FadeInTask(AdView adView) {
        this.adView = adView;
    }
    
    @Override
    public final void run() {
        // Wrapping the fade as a Runnable lets it be posted to a handler.
        AdView.fadeInWebView(adView);
    }
}
