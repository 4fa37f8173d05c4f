package com.brabeto.android.ads;

import text.StringLookup;

final class AccelerometerListener2 extends SensorValueListener {

	private DeviceInfo deviceInfo;

	AccelerometerListener2(DeviceInfo info) {
		super(info);
		deviceInfo = info;
	}

	@Override
	final void handleValues(float[] values) {
		DeviceInfo.notifyCallbackOf(deviceInfo,
				String.format(StringLookup.get(1759),
						label, values[0], values[1], values[2]));
	}
}
