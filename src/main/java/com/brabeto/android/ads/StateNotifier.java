package com.brabeto.android.ads;

import text.StringLookup;

final class StateNotifier {
	final AudioController controller;

	StateNotifier(AudioController controller) {
		this.controller = controller;
	}

	/**
	 * Does nothing until callbackId is set. Otherwise it dispatches the callback id, current index and
	 * state code.
	 */
	final void notifyState(int state) {
		if (this.controller.callbackId == null) {
			return;
		}

		String stateInfo = StringLookup.get(170) + this.controller.callbackId + StringLookup.get(182)
				+ this.controller.currentIndex + StringLookup.get(25) + state + StringLookup.get(184);

		AudioController.dispatchCallback(this.controller, stateInfo);
	}
}
