package com.brabeto.android.ads;

import text.StringLookup;

import android.webkit.URLUtil;

/**
 * Main ad fetch thread.
 */
final class AdFetchThread extends Thread {
    
    private AdView adView;
    
    AdFetchThread(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        try {
            // Without permissions, the listener gets code 3 and ads are disabled for this view.
            if(!AdView.hasPermissions(adView, AdView.getAdContext(adView))) {
                AdView.fireAdEvent(adView, AdView.EVENT_INCOMPLETE_PERMISSION);
                AdView.disable(adView);
                return;
            }
            
            // A stored session id is reused directly. A new ad is requested only when none is
            // stored.
            String url = AdView.getSessionId();
            if (url == null) {
                AdLog.info(StringLookup.lookup(2701));
                //获取请求url
                String requestUrl = AdView.createAdRequest(adView);
                if (requestUrl == null) {
                    AdView.disable(adView);
                    return;
                }
                // log the event.
                AdView.logEvent(StringLookup.lookup(2719));
                AdResponse response = AdViewClient.requestAd(AdView.getAdContext(adView), requestUrl);
                String resp = AdView.parseResponse(adView, response);
                if (resp != null) {
                    AdView.logEvent(resp);
                }
                
                url = resp;
                
                // The session time is stamped only when the response is an http, https or asset
                // URL.
                if ((URLUtil.isHttpUrl(resp) || URLUtil.isHttpsUrl(resp) || URLUtil.isAssetUrl(resp))) {
                    AdView.setLastSessionTime(System.currentTimeMillis());
                }
            }

            if ((URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url) || URLUtil.isAssetUrl(url))) {
                AdLog.info(StringLookup.lookup(2734));
                AdView.setSessionId(url);
                AdView.setHtml(adView, AdView.createReportUrl(adView, AdView.getSessionId()));
                
                if (!AdView.isDestroyed(adView)) {
                    AdView.startLoadAd(adView);
                }
                
                AdView.markLoaded(adView);
            }
            else if(StringLookup.lookup(2771).equalsIgnoreCase(url) || StringLookup.lookup(2775).equalsIgnoreCase(url)) {
                AdView.disable(adView);
            }
            else if(StringLookup.lookup(2779).equalsIgnoreCase(url)){
                // The view stays enabled, but the session is dropped so the next attempt requests
                // afresh.
                AdLog.error(url + StringLookup.lookup(2790) + AdView.getRefreshInterval(adView) + StringLookup.lookup(2817));
                AdView.setSessionId(null);
                AdView.setLoadFailed(adView, false);
            }
            else {
                // Advances cyclically: with three servers, index 2 wraps to 0. Code 2 is
                // sent once the whole list has failed. Otherwise the next server is tried at
                // once.
                AdView.setLoadFailed(adView, false);
                // try the next server.
                AdView.setServerIndex(adView, (AdView.getServerIndex(adView) + 1) % AdView.getServerUrls().length);
                // see the whole loop of the ad fetch has been finished.
                if(AdView.getServerIndex(adView) == 0) {
                    AdView.fireAdEvent(adView, AdView.EVENT_INVALIDAD);
                }
                
                if(AdView.getServerIndex(adView) != 0) {
                    adView.loadAd();
                }
                
                // clear last session ID.
                AdView.logEvent(url);
                AdView.setSessionId(null);
            }
        }
        catch (Throwable t) {
            //execute errors
            AdLog.error(t.getMessage());
            // Any error only clears the in-progress flag. The session id and server stay as they
            // were.
            AdView.setLoadFailed(adView, false);
        }
    }
}
