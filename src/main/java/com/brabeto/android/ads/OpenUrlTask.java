/*
 * Tries to open content as a URL in the AdView's context, using the view's close listener. It then
 * sets AdManager's enabled flag to the stored value and refreshes the view's covered state. Any
 * Throwable from the open attempt is caught.
 */
package com.brabeto.android.ads;

final class OpenUrlTask implements Runnable {
    private AdView adView;
    private String content;
    /**
     * Fixed at construction, so every run applies the same value.
     */
    private boolean enabled;
    
    OpenUrlTask(AdView adView, String content, boolean enabled) {
        this.adView = adView;
        this.content = content;
        this.enabled = enabled;
    }
    
    @Override
    public final void run() {
        try{
            // The context and close listener are read from the view when run executes, not when
            // the task is built.
            AdUtils.openUrl(AdView.getAdContext(adView), content, AdView.getCloseListener(adView));//跳转到别的url url-->content
        } 
        catch (Throwable t) {
        }
        
        // Runs even when opening the URL failed, so the process-wide enabled flag and the
        // fullscreen listeners are always updated.
        AdManager.setEnabled(enabled);
        AdView.updateCoveredState(adView);
    }
}
