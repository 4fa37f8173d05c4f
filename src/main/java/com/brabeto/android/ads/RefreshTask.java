/*
 * Timer task that asks the ad view to load an ad each time the timer fires.
 */
package com.brabeto.android.ads;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
    private AdView adView;
    
    RefreshTask(AdView adView) {
        this.adView = adView;
    }

    @Override
	public final void run() {
        adView.loadAd();
    }
}
