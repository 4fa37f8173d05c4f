package com.brabeto.android.ads;

/**
 * Ad close listener
 */
 class AdCloseListener {

    /**
     * AdView instance
     */
    final AdView adView;

    /**
     * Constructor
     */
     AdCloseListener(AdView adView) {
        this.adView = adView;
    }

    /**
     * @see AdView#updateCoveredState(AdView)
     */
    public void onClose() {
        // Delegates to the static AdView method, passing the view given to the constructor.
        AdView.updateCoveredState(this.adView);
    }
}
