/*
 * Loads the ad view's stored HTML into its web view, then marks the view as loading.
 */
package com.brabeto.android.ads;

final class AdLoadTask implements Runnable {
    private AdView adView;
    
    AdLoadTask(AdView adView) {
        this.adView = adView;
    }
    
    @Override
    public final void run() {
        AdView.getWebView(adView).loadUrlSafely(AdView.getHtml(adView));

        AdView.setLoading(adView, true);
    }
}
