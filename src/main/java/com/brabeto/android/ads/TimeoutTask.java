package com.brabeto.android.ads;

import java.util.TimerTask;

/**
 * Raises the flag once the read timeout has elapsed.
 */
final class TimeoutTask extends TimerTask {
	private LoopFlag timeoutFlag;

	TimeoutTask(LoopFlag timeoutFlag) {
		this.timeoutFlag = timeoutFlag;
	}// end constructor method

	@Override
	public final void run() {
		// Only raises the flag; nothing is interrupted, so readers must check it themselves.
		timeoutFlag.active = true;
	}// end method run
}// end class
