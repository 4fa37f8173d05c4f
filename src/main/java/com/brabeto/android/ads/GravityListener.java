/*
 * Formats each sensor reading, with the inherited label and its first three values, into a message
 * for DeviceInfo's callback.
 */
package com.brabeto.android.ads;

import text.StringLookup;

final class GravityListener extends SensorValueListener {

	private DeviceInfo deviceInfo;

	GravityListener(DeviceInfo info) {
		super(info);
		deviceInfo = info;
	}

	@Override
	final void handleValues(float[] values) {
		// Reads values[0] through values[2], so a shorter array throws
		// ArrayIndexOutOfBoundsException.
		DeviceInfo.notifyCallbackOf(deviceInfo,
				String.format(StringLookup.get(1759),
						label, values[0], values[1], values[2]));
	}
}
