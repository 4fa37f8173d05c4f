package com.brabeto.android.ads;

final class InstanceHolder {
    private InstanceHolder() {
    }

    /*package*/static final UrlOpener getInstance() {
        return instance;
    }

    /**
     * Created when the class is loaded, so every caller gets this one UrlOpener.
     */
    private static UrlOpener instance = new UrlOpener();
}
