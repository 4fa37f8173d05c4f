/*
 * Broadcast receiver that makes the ad view visible again when an intent's action equals a
 * looked-up action string.
 */
package com.brabeto.android.ads;

import text.StringLookup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ShowAdReceiver extends BroadcastReceiver {
    private AdView adView;
    
    ShowAdReceiver(AdView adView) {
        this.adView = adView;
    }
    
    @Override
	public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Uses a different lookup index from the hiding receiver, so each receiver matches its own
        // action.
        if(StringLookup.lookup(2526).equals(action)) {
            adView.setVisibility(View.VISIBLE);
        }
    }
}
