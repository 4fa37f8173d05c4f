package com.brabeto.android.ads;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.ImageButton;

/**
 * The button used by ZoomControls.
 */
final class ZoomButton extends ImageButton implements OnLongClickListener {
    /**
     * Container that holds this button.
     */
    private ZoomControls owner;
    
    /**
     * Repeats clicks while a long press lasts.
     */
    private final Runnable repeatTask = new RepeatRunnable(this);

    /**
     * Handler for timed tasks.
     */
    final Handler handler;

    /**
     * Click listener executed by this button.
     */
    View.OnClickListener clickListener;

    /**
     * Delay time between consecutive clicks for this button.
     */
    long repeatDelay = 1000;

    /**
     * True while a long press repeats clicks.
     */
    boolean pressed;

    /**
     * Create the button.
     * @param view Enclosing zoom controls
     * @param context Context
     * @param zc Container view whose hide timer is reset on click
     */
    public ZoomButton(ZoomControls view, Context context, ZoomControls zc) {
        super(context);
        this.handler = new Handler();
        // Registering itself as the long-click listener is what starts the repeat loop in
        // onLongClick.
        setOnLongClickListener(this);
        setClickable(true);
        setFocusable(true);
        this.owner = zc;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Both cancel and up end a repeat run, but only up fires a click. After a long press, the
        // release therefore adds one more click.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            pressed = false;
            if (action == MotionEvent.ACTION_UP) {
                fireClick();
            }
        }
        return super.onTouchEvent(event);
    }
    
    void fireClick() {
        // Requires a listener set through setOnClickListener. RepeatRunnable checks for one; the
        // touch and key paths call this directly.
        clickListener.onClick(this);
        // reset the timer
        ZoomControls zoomControls = this.owner;
        // Removing and then resending restarts the owner's 5000 ms hide countdown instead of
        // queueing a second message.
        zoomControls.handler.removeMessages(8533591);
        zoomControls.handler.sendEmptyMessageDelayed(8533591, 5000);
    }

    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        // The listener is kept here and not passed to the superclass, so clicks reach it only
        // through fireClick.
        clickListener = listener;
    }

    /**
     * Set the delay time between consecutive clicks.
     */
    public final void setZoomSpeed(long speed) {
        repeatDelay = speed;
    }

    public final boolean onLongClick(View view) {
        pressed = true;
        // Posting at once fires the first repeat immediately; RepeatRunnable then reschedules
        // itself every repeatDelay ms while pressed holds.
        handler.post(repeatTask);
        return true;
    }

    /**
     * handle key up event.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key release ends a repeat run, not only centre or enter.
        pressed = false;
        switch(keyCode){
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
        	// Fires only if onKeyDown marked the button pressed, so a release without a matching
        	// press does nothing.
        	if (this.isPressed()) {
        		this.fireClick();
        	}
        	this.setPressed(false);
        	break;
        default:break;
        }
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    public final void setEnabled(boolean enable) {
        if(!enable) {
        	// Clearing the pressed state stops a later key release from firing a click on a
        	// disabled button.
        	this.setPressed(false);
        }
        super.setEnabled(enable);
    }
    
    /**
     * handle key down event.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
            this.setPressed(true);
            break;
        default:break;
        }
		return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean dispatchUnhandledMove(View focused, int direction) {
        clearFocus();
        return super.dispatchUnhandledMove(focused, direction);
    }
}
