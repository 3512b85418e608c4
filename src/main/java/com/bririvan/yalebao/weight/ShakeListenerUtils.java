/*
 * Detects shakes from the accelerometer. The magnitude of each reading is compared with a
 * threshold, and a shake fires the listener at most once per interval. The object registers itself
 * with the sensor service as soon as it is built.
 */
package com.bririvan.yalebao.weight;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 摇一摇：监听加速度传感器，加速度超过阈值时回调onShake（一秒内只回调一次）
 */
public class ShakeListenerUtils implements SensorEventListener {
	// 约两倍重力加速度
	private static final float SHAKE_THRESHOLD = 19f;
	/**
	 * Minimum gap in milliseconds between two callbacks.
	 */
	private static final long SHAKE_INTERVAL = 1000;
	private OnShakeListener onShakeListener;
	/**
	 * Starting one interval below zero lets the first shake pass the gap check, since uptimeMillis
	 * is positive.
	 */
	private long lastShakeTime = -SHAKE_INTERVAL;

	public interface OnShakeListener {
		void onShake();
	}

	public ShakeListenerUtils(Context context) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void setOnShake(OnShakeListener onShakeListener) {
		this.onShakeListener = onShakeListener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// uptimeMillis does not jump when the wall clock is changed.
		long now = SystemClock.uptimeMillis();
		// The magnitude is sqrt(x²+y²+z²) in m/s², about 9.8 at rest; a reading such as (15, 10,
		// 9.8) gives about 20.5 and counts as a shake.
		if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL) {
			lastShakeTime = now;
			if (onShakeListener != null) {
				onShakeListener.onShake();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
