/*
 * Base for the sensor listeners: it receives SensorEventListener callbacks, ignores accuracy
 * changes and passes each event's value array to the subclass's handleValues.
 */
package com.brabeto.android.ads;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

abstract class SensorValueListener implements SensorEventListener {

	/**
	 * Subclasses include this text in every formatted callback.
	 */
	String label;

	SensorValueListener(DeviceInfo info) {
	}

	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public final void onSensorChanged(SensorEvent event) {
		handleValues(event.values);
	}

	abstract void handleValues(float[] values);
}
