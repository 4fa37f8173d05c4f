/*
 * Builds a full-screen ad container from stored layout settings and adds it over the activity's
 * content, recording it as the view's full-screen ad. If any step throws, the record is cleared,
 * the status bar restored and an error code sent for the callback id.
 */
package com.brabeto.android.ads;

import android.app.Activity;
import android.widget.RelativeLayout.LayoutParams;

final class AdLayoutTask implements Runnable {
    private boolean fillScreen;
    private int animationType;
    private int offsetY;
    private String html;
    private String callbackId;
    private int width;
    private int height;
    private boolean hideWhileLoading;
    private AdView adView;
    private int offsetX;

    AdLayoutTask(AdView adView, String html, boolean fillScreen, int offsetX, int offsetY, int width,
                 int height, int animationType, boolean hideWhileLoading, String callbackId) {
        this.adView = adView;
        this.html = html;
        this.fillScreen = fillScreen;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.animationType = animationType;
        this.hideWhileLoading = hideWhileLoading;
        this.callbackId = callbackId;
    }

    @Override
    public final void run() {
        try {
            // Only one full-screen ad may exist at a time; a second request returns without any
            // callback.
            if (AdView.getFullscreenAd() != null) {
                return;
            }
            // The container is recorded before it is added, because the addContentView call reads
            // it back; if the view's context is not an Activity the cast throws and the catch
            // undoes the record.
            AdView.setFullscreenAd(new AdContainer(this.adView, AdView.getAdContext
                    (this.adView), this.html, this.fillScreen, this.offsetX, this.offsetY,
                    this.width, this.height, this.animationType, this.hideWhileLoading, this.callbackId));
            ((Activity) this.adView.getContext()).addContentView(AdView.getFullscreenAd(),
                    (new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)));
            AdView.updateCoveredState(this.adView);
        } catch (Throwable e) {
            e.printStackTrace();
            AdView.setFullscreenAd(null);
            AdView.restoreStatusBar(this.adView);
            AdView.sendCallback(this.adView, this.callbackId, -15);
        }
    }
}
