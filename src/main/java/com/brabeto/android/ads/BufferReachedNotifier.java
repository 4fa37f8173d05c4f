/*
 * Turns a download's buffer event into a callback command for its AudioController. It finds the
 * url's position in the owner's url list, ignoring case, then builds a command string from the
 * callback id, that index and the state, which AudioController.dispatchCallback delivers.
 */
package com.brabeto.android.ads;

import text.StringLookup;

class BufferReachedNotifier {

	final AudioController owner;

	BufferReachedNotifier(AudioController owner) {
		this.owner = owner;
	}

	/**
	 * Reports the url's index with the state: 0 once its buffer is reached, 4 when its download
	 * failed.
	 */
	public void onDownloadReachBuffer(String url, int state) {
		if (url == null) {
			return;
		}
		// Without a url list and a callback id, nothing is sent.
		if (owner.urls == null ||
				owner.urls.length <= 0 || 
				owner.callbackId == null ||
				owner.callbackId.length() <= 0) {
			return;
		}
		int index = -1;
		// The first match wins; a url not in the list is dropped.
		for (int i = 0; i < owner.urls.length; i++) {
			if (url.equalsIgnoreCase(owner.urls[i])) {
				index = i;
				break;
			}
		}
		if (index < 0) {
			return;
		}
		String command = StringLookup.get(170) + owner.callbackId +
			StringLookup.get(182) +
			index + StringLookup.get(25) + state + StringLookup.get(184);
		AudioController.dispatchCallback(owner, command);
	}
}
