package com.brabeto.android.ads;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

/**
 * Container for zoom buttons.
 */
final class ZoomControls extends LinearLayout {
    /**
     * Zoom out button.
     */
    private final ZoomButton zoomOutButton;
    
    /**
     * Handler for timed tasks.
     */
    Handler handler = new HideHandler(this);
    
    /**
     * Zoom in button.
     */
    private final ZoomButton zoomInButton;
    
    /**
     * Controls the zoom in/out buttons.
     * @param view Enclosing browser layout
     * @param context Context
     */
    public ZoomControls(BrowserLayout view, Context context) {
        super(context);
        setClickable(true);
        setFocusable(true);
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        final Resources res = context.getResources();
        // The zoom in button is added first, so it sits left of zoom out in this horizontal row.
        this.zoomInButton = new ZoomButton(this, context, this);
        LayoutParams lp;
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(3, 3, 3, 3);
        this.zoomInButton.setBackgroundDrawable(res.getDrawable(android.R.drawable.btn_plus));
        addView(zoomInButton, lp);
        this.zoomOutButton = new ZoomButton(this, context, this);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(3, 3, 3, 3);
        this.zoomOutButton.setBackgroundDrawable(res.getDrawable(android.R.drawable.btn_minus));
        addView(zoomOutButton, lp);
        // This colour is replaced by the drawable set on the next line.
        setBackgroundColor(0x88000000);
        setBackgroundDrawable(res.getDrawable(android.R.drawable.menu_frame));
    }

    /**
     * Set the click listener for the zoom in button.
     */
    public final void setOnZoomInClickListener(View.OnClickListener listener) {
        zoomInButton.setOnClickListener(listener);
    }
    
    /**
     * Set the click listener for the zoom out button.
     */
    public final void setOnZoomOutClickListener(View.OnClickListener listener) {
        zoomOutButton.setOnClickListener(listener);
    }

    /**
     * set the zoom delay time.
     */
    public final void setZoomSpeed(long speed) {
        zoomInButton.setZoomSpeed(speed);
        zoomOutButton.setZoomSpeed(speed);
    }

    /**
     * Consumes all touch events.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps touches on the gaps between the buttons from reaching views beneath
        // the panel.
        return true;
    }

    /**
     * show the zoom controls.
     */
    public final void show() {
        fade(View.VISIBLE, 0.0f, 1.0f);
        // Schedules an automatic hide after 5000 ms. ZoomButton posts the same message code, so
        // each click pushes the hide back.
        handler.sendEmptyMessageDelayed(8533591, 5000);
    }
    
    /**
     * hide the zoom controls.
     */
    public final void hide() {
        fade(View.INVISIBLE, 1.0f, 0.0f);
        // Removing the pending message keeps a hidden panel from being faded out a second time.
        handler.removeMessages(8533591);
    }
    
    /**
     * Animate visibility.
     * @param visibility View visibility (see View.VISIBLE)
     * @param startAlpha alpha start value
     * @param endAlpha alpha end value
     */
    private void fade(int visibility, float startAlpha, float endAlpha) {
        AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
        anim.setDuration(500);
        startAnimation(anim);
        setVisibility(visibility);
    }

    /**
     * Enable/disable zoom in button.
     * @param enabled Whether to enable
     */
    public final void setIsZoomInEnabled(boolean enabled) {
        zoomInButton.setEnabled(enabled);
    }

    /**
     * Enable/disable zoom out button.
     * @param enabled Whether to enable
     */
    public final void setIsZoomOutEnabled(boolean enabled) {
        zoomOutButton.setEnabled(enabled);
    }

    /**
     * Check whether zoom in/out has focus.
     */
    @Override
    public final boolean hasFocus() {
        // Focus is reported only from the two buttons, never from this container itself.
        return zoomInButton.hasFocus() || zoomOutButton.hasFocus();
    }
}
