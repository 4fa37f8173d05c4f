/*
 * Image button that draws its own pressed, focused and disabled look and fires its own clicks from
 * touch, trackball and center or enter keys. setOnClickListener stores the listener privately
 * instead of passing it to the view. fireClick calls it on release only if the button is still
 * pressed. A disabled button is dimmed to its alpha, cannot be clicked or focused, and ignores
 * input.
 */
package com.brabeto.android.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.widget.ImageView;

final class NavButton extends ImageView {

	private boolean enabled;

	/**
	 * Alpha used only while disabled; the enabled state is always 255.
	 */
	private int alpha;

	private Bitmap icon;

	private OnClickListener clickListener;

	protected NavButton(NavBar owner, Context context, int drawableId,
			int rotationDegrees, float scale, int alpha, boolean enabled) {
		super(context);
		this.icon = AdUtils.loadScaledBitmap(context, drawableId,
				rotationDegrees, scale);
		this.alpha = alpha;
		// The enabled state is set before updateBackground, which reads it.
		setEnabledState(enabled);
		updateBackground();
		setImageBitmap(icon);
	}

	protected final void setEnabledState(boolean enabled) {
		this.enabled = enabled;

		if (this.enabled) {
			setClickable(true);
			setFocusable(true);
			setAlpha(255);
		} else {
			setClickable(false);
			setFocusable(false);
			setAlpha(alpha);
		}
	}

	/**
	 * Set button click listener, instead of that in super class
	 */
	@Override
	public final void setOnClickListener(OnClickListener l) {
		clickListener = l;
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		// Input is acted on only while enabled. The event always still goes to the superclass.
		if (enabled) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setPressed(true);
				requestFocus();
				updateBackground();
				break;

			case MotionEvent.ACTION_UP:
				// The click fires before pressed is cleared, because fireClick checks isPressed.
				fireClick();
				setPressed(false);
				updateBackground();
				break;

			case MotionEvent.ACTION_MOVE:
				float x = event.getX();
				float y = event.getY();
				int left = getLeft();
				int top = getTop();
				int right = getRight();
				int bottom = getBottom();
				// Bounds are checked in the view's own coordinates against its width and height.
				// Dragging outside cancels the press, so lifting there fires nothing.
				if ((x < 0) || (x > right - left) || (y < 0)
						|| (y > bottom - top)) {
					setPressed(false);
					updateBackground();
				}
				break;
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private void fireClick() {
		if (isPressed()) {
			// clickListener is not checked for null, so one must be set before the button is
			// pressed.
			clickListener.onClick(this);
		}
	}

	private void updateBackground() {
		// Yellow while pressed, blue while focused, black otherwise and whenever disabled.
		if (enabled) {
			if (isPressed()) {
				setBackgroundColor(Color.YELLOW);
			} else if (hasFocus()) {
				setBackgroundColor(Color.BLUE);
			} else {
				setBackgroundColor(Color.BLACK);
			}
		} else {
			setBackgroundColor(Color.BLACK);
		}
	}

	@Override
	protected final void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		// The focus change refreshes the blue highlight.
		updateBackground();
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	/**
	 * Detect the click effect of trackball
	 */
	@Override
	public final boolean dispatchTrackballEvent(MotionEvent event) {
		if (enabled) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				setPressed(true);
				updateBackground();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				fireClick();
				setPressed(false);
				updateBackground();
			}
		}
		return super.dispatchTrackballEvent(event);
	}

	/**
	 * Detect the click effect of button
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (enabled) {
			// Key down only marks the button pressed; the click fires on key up.
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
					|| keyCode == KeyEvent.KEYCODE_ENTER) {
				setPressed(true);
				updateBackground();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		if (enabled) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
					|| keyCode == KeyEvent.KEYCODE_ENTER) {
				fireClick();
				setPressed(false);
				updateBackground();

			}

		}

		return super.onKeyUp(keyCode, event);
	}

}
