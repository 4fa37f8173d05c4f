/*
 * Callback contract with one method, which receives a single string argument.
 */
package com.brabeto.android.ads;

interface CallbackListener {
	void onCallback(final String jsonString);
}
