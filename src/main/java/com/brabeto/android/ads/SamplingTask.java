package com.brabeto.android.ads;

import java.util.TimerTask;

final class SamplingTask extends TimerTask {
	
	private DeviceInfo deviceInfo;
	
	SamplingTask(DeviceInfo info) {
		deviceInfo = info;
	}
	
	@Override
	public final void run() {
		DeviceInfo.cancelVibrationOf(deviceInfo);
	}
}
