/*
 * Every 500 ms, reads getMaxAmplitude from the controller's recorder and dispatches a formatted
 * string with the tag and that reading through the controller's callback. It keeps going until
 * active is cleared, and any throwable is swallowed without ending the loop.
 */
package com.brabeto.android.ads;

import text.StringLookup;

final class AmplitudeMonitor extends Thread {
	volatile boolean active = false;
	private String tag;
	private AudioController controller;

	AmplitudeMonitor(AudioController controller, String tag) {
		super();
		this.controller = controller;
		this.tag = tag;
	}

	public final void run() {
		// run sets active to true itself, so clearing the flag before the thread starts does not
		// stop it.
		this.active = true;

		while (this.active) {
			try {
				int amplitude = controller.recorder.getMaxAmplitude();
				AudioController.dispatchCallback(this.controller,
						String.format(StringLookup.get(913), this.tag, amplitude));

				Thread.sleep(500);
			} catch (Throwable t) {
			}
		}
	}
}
