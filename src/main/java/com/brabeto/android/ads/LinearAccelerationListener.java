/*
 * Sends each linear-acceleration reading to DeviceInfo's callback as one string of this listener's
 * label and its three axis values.
 */
package com.brabeto.android.ads;

import static text.StringLookup.lookup;

//线性传感器，线性加速
final class LinearAccelerationListener extends SensorValueListener {

  private DeviceInfo deviceInfo;

  LinearAccelerationListener(DeviceInfo deviceInfo) {
    super(deviceInfo);
    this.deviceInfo = deviceInfo;
  }

  @Override
  final void handleValues(float values[]) {
    // Needs at least three values, as the accelerometer form does.
    DeviceInfo.notifyCallbackOf(deviceInfo, String.format(lookup(1759), label, values[0], values[1], values[2]));
  }
}
