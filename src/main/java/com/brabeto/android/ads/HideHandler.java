package com.brabeto.android.ads;

import android.os.Handler;
import android.os.Message;

/**
 * Handler to hide zoom controls when timer fires.
 */
final class HideHandler extends Handler {

    /**
     * Outer ZoomControls instance that this handler refers to.
     */
    private ZoomControls owner;

    /**
     * Constructor with reference of ZoomControls.
     * 
     * @param zc ZoomControls instance
     */
    HideHandler(ZoomControls zc) {
        owner = zc;
    }

    /**
     * Handle message when it comes in.
     * 
     * @param msg the incoming message
     */
    @Override
    public void handleMessage(Message msg) {
        // Other codes are ignored; this code must stay equal to the one ZoomControls and
        // ZoomButton post.
        if (msg.what == 8533591) {
            owner.hide();
        }
    }
}
