package com.brabeto.android.ads;

import text.StringLookup;

final class StateNotifier {
	final AudioController player;

	StateNotifier(AudioController player) {
		this.player = player;
	}

	/**
	 * Does nothing until currentUrl is set. Otherwise it dispatches the url, current index and
	 * state code.
	 */
	final void notifyState(int state) {
		if (this.player.currentUrl == null) {
			return;
		}

		String stateInfo = StringLookup.get(170) + this.player.currentUrl + StringLookup.get(182)
				+ this.player.currentIndex + StringLookup.get(25) + state + StringLookup.get(184);

		AudioController.dispatchCallback(this.player, stateInfo);
	}
}
