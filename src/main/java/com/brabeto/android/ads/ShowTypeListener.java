/*
 * Receives a show-type code as an int.
 */
package com.brabeto.android.ads;

/**
 * Position codes passed to onShow; FullscreenTask only ever sets 1 or 2.
 */
interface ShowTypeListener {
	/**
	 * Interface fields are implicitly public static final, so these are compile-time constants.
	 */
	int SHOW_TYPE_NORMAL = 0;
	int SHOW_TYPE_FULLSCREEN = 1;
	int SHOW_TYPE_CANCELFULLSCREEN = 2;

	void onShow(int position);
}
