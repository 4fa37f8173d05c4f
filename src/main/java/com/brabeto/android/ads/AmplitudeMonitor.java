package com.brabeto.android.ads;

import text.StringLookup;

/**
 * Polls the recorder's peak amplitude every 500 ms and dispatches it with the tag. The loop ends
 * only when active is cleared.
 */
final class AmplitudeMonitor extends Thread {
	volatile boolean active = false;
	private String tag;
	private AudioController player;

	AmplitudeMonitor(AudioController player, String tag) {
		super();
		this.player = player;
		this.tag = tag;
	}

	public final void run() {
		this.active = true;

		while (this.active) {
			try {
				int amplitude = player.recorder.getMaxAmplitude();
				AudioController.dispatchCallback(this.player,
						String.format(StringLookup.get(913), this.tag, amplitude));

				Thread.sleep(500);
			} catch (Throwable t) {
			}
		}
	}
}
