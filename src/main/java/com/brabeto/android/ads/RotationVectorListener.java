/*
 * Forwards each sensor event as text to DeviceInfo.notifyCallbackOf. It uses a four-value format
 * when the event carries four values, and the three-value format shared with other listeners when
 * it carries three.
 */
package com.brabeto.android.ads;

import text.StringLookup;

final class RotationVectorListener extends SensorValueListener {

	private DeviceInfo deviceInfo;

	RotationVectorListener(DeviceInfo info) {
		super(info);
		deviceInfo = info;
	}

	@Override
	final void handleValues(float[] values) {
		if (values.length == 4) {
			DeviceInfo.notifyCallbackOf(deviceInfo,
					String.format(StringLookup.get(1801),
							label, values[0], values[1], values[2], values[3]));
		} else if (values.length == 3) {
			// Events of any other length are ignored.
			DeviceInfo.notifyCallbackOf(deviceInfo,
					String.format(StringLookup.get(1759),
							label, values[0], values[1], values[2]));
		}
	}
}
