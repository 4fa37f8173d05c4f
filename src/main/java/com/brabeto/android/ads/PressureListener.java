/*
 * Formats the first value of each sensor event, together with the inherited label, with the shared
 * one-value format string, and passes the text to DeviceInfo.notifyCallbackOf.
 */
package com.brabeto.android.ads;

import text.StringLookup;

final class PressureListener extends SensorValueListener {

	private DeviceInfo deviceInfo;

	PressureListener(DeviceInfo info) {
		super(info);
		deviceInfo = info;
	}

	@Override
	final void handleValues(float[] values) {
		DeviceInfo.notifyCallbackOf(deviceInfo,
				String.format(StringLookup.get(1783),
						label, values[0]));
	}
}
