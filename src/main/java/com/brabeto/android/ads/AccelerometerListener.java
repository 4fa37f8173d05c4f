/*
 * Forwards each accelerometer reading to the owning DeviceInfo's callback as one string built from
 * this listener's label and the first three values.
 */
package com.brabeto.android.ads;

import static text.StringLookup.lookup;

final class AccelerometerListener extends SensorValueListener {

  private DeviceInfo deviceInfo;

  AccelerometerListener(DeviceInfo deviceInfo) {
    super(deviceInfo);
    this.deviceInfo = deviceInfo;
  }

  @Override
  final void handleValues(float values[]) {
    // values must hold at least three entries, or indexing throws.
    DeviceInfo.notifyCallbackOf(deviceInfo, String.format(lookup(1759), label, values[0], values[1], values[2]));
  }
}
