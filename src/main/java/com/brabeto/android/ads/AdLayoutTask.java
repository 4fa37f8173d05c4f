package com.brabeto.android.ads;

import android.app.Activity;
import android.widget.RelativeLayout.LayoutParams;

final class AdLayoutTask implements Runnable {
    private boolean autoClose;
    private int duration;
    private int height;
    private String adUrl;
    private String errorMessage;
    private int marginLeft;
    private int marginTop;
    private boolean showLogo;
    private AdView adView;
    private int width;

    AdLayoutTask(AdView adView, String adUrl, boolean autoClose, int width, int height, int marginLeft,
                 int marginTop, int duration, boolean showLogo, String errorMessage) {
        this.adView = adView;
        this.adUrl = adUrl;
        this.autoClose = autoClose;
        this.width = width;
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.duration = duration;
        this.showLogo = showLogo;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        try {
            // Only one fullscreen ad may exist at a time, so later tasks do nothing.
            if (AdView.getFullscreenAd() != null) {
                return;
            }
            AdView.setFullscreenAd(new AdContainer(this.adView, AdView.getAdContext
                    (this.adView), this.adUrl, this.autoClose, this.width, this.height,
                    this.marginLeft, this.marginTop, this.duration, this.showLogo, this.errorMessage));
            ((Activity) this.adView.getContext()).addContentView(AdView.getFullscreenAd(),
                    (new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)));
            AdView.updateCoveredState(this.adView);
        } catch (Throwable e) {
            e.printStackTrace();
            // Clearing the shared reference lets a later task retry instead of returning early.
            AdView.setFullscreenAd(null);
            AdView.restoreStatusBar(this.adView);
            AdView.sendCallback(this.adView, this.errorMessage, -15);
        }
    }
}
