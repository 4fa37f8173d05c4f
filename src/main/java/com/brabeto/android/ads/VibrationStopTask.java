/*
 * As a TimerTask, cancels one DeviceInfo's vibration when the timer fires it.
 */
package com.brabeto.android.ads;

import java.util.TimerTask;

final class VibrationStopTask extends TimerTask {
	
	private DeviceInfo deviceInfo;
	
	VibrationStopTask(DeviceInfo info) {
		deviceInfo = info;
	}
	
	@Override
	public final void run() {
		DeviceInfo.cancelVibrationOf(deviceInfo);
	}
}
