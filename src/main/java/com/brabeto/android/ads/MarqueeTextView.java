package com.brabeto.android.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Timer;

/**
 * Text view that draws its own single line. After a click or key press, or 3000 ms after setText,
 * it scrolls left by half a pixel per frame until the end is visible, then snaps back to the
 * start.
 */
final class MarqueeTextView extends TextView {

    private Paint paint;
    private float paddingLeft;
    private float viewWidth;
    private float textWidth;
    private float scrollOffset;
    private float rowHeight;
    private float baselineY;
    private String text;
    boolean scrolling;
    private Timer timer;

    protected MarqueeTextView(ItemRowView itemRowView, Context context, AttributeSet attrs, int defStyle, int height) {
        super(context, null, 0);
        // attrs and defStyle are ignored
        this.setFocusable(true);
        this.setClickable(true);
        this.rowHeight = height;
        this.paint = this.getPaint();
    }

    public final void setText(String text) {
        this.text = text;
        this.textWidth = this.paint.measureText(text);
        this.viewWidth = this.getWidth();
        this.paddingLeft = this.getPaddingLeft();
        // The baseline sits a quarter of the spare row height below the text size: with text size
        // 20 and row height 60, 20 + (60 - 20) / 4 = 30.
        this.baselineY = (this.getTextSize() + ((this.rowHeight - this.getTextSize()) / 4));
        this.scrollOffset = 0;
        // Each call replaces the previous Timer with a new one whose task sets scrolling after
        // 3000 ms, so the flag is written from the timer thread.
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new Timer();
		this.timer.schedule(new MarqueeTask(this),3000);
    }

    @Override
    public final String getText() {
        return this.text;
    }

    public final void setTextColor(int color) {
        if (this.paint != null) {
            this.paint.setColor(color);
        }
    }

    protected final void onDraw(Canvas canvas) {
        // getWidth is zero before layout, so a width read in setText is taken again here at draw
        // time.
        if (this.viewWidth == 0) {
            this.viewWidth = this.getWidth();
        }

        if (this.text != null) {
            canvas.drawText(this.text, this.paddingLeft - this.scrollOffset, this.baselineY, this.paint);
        }
        if (this.scrolling) {
            // Scrolling stops once the offset passes the hidden part of the text. When the text
            // fits, textWidth - viewWidth is negative and the first frame resets the offset.
            if (this.scrollOffset > this.textWidth - this.viewWidth) {
                this.scrolling = false;
                this.scrollOffset = 0;
            }
            else {
                this.scrollOffset += 0.5;
            }

            // Requesting another draw keeps the animation running one frame at a time for as long
            // as scrolling holds.
            this.invalidate();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            float x = event.getX();
            float y = event.getY();
            int left = this.getLeft();
            int top = this.getTop();
            int right = this.getRight();
            int bottom = this.getBottom();

            // Event coordinates are relative to this view, so a move outside 0..width or 0..height
            // drops the pressed look.
            if (x < 0 || x > right - left || y < 0 || y > bottom - top) {
                this.setPressed(false);
                this.updateBackground();
            }
            break;
        case MotionEvent.ACTION_DOWN:
            this.setPressed(true);
            this.requestFocus();
            this.updateBackground();
            break;
        case MotionEvent.ACTION_UP:
            // startScroll must run before setPressed(false), because it starts scrolling only
            // while the view is still pressed.
            this.startScroll();
            this.setPressed(false);
            this.updateBackground();
            break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * update scroll state
     */
    private void startScroll() {
        if (this.isPressed() && !this.scrolling) {
            this.scrolling = true;
        }
    }

    private void updateBackground() {
        if (this.isPressed()) {
            this.setBackgroundColor(Color.YELLOW);
        }
        else if (this.hasFocus()) {
            this.setBackgroundColor(Color.BLUE);
        }
        else {
            this.setBackgroundColor(Color.BLACK);
        }
    }

    @Override
    protected final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        updateBackground();
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.setPressed(true);
            this.updateBackground();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.startScroll();
            this.setPressed(false);
            this.updateBackground();
        }

        return super.dispatchTrackballEvent(event);
    }
    
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
            this.setPressed(true);
            this.updateBackground();
            break;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
            this.startScroll();
            this.setPressed(false);
            this.updateBackground();
            break;
        default:
            break;
        }
        return super.onKeyUp(keyCode, event);
    }
}
