/*
 * Broadcast receiver that hides the ad view (GONE) when an intent's action equals a looked-up
 * action string.
 */
package com.brabeto.android.ads;

import text.StringLookup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class HideAdReceiver extends BroadcastReceiver {
    private AdView adView;
    
    HideAdReceiver(AdView adView) {
        this.adView = adView;
    }
    
    @Override
	public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // equals is called on the looked-up string, so a null action simply fails the match.
        if(StringLookup.lookup(2493).equals(action)) {
            adView.setVisibility(View.GONE);
        }
    }
}
