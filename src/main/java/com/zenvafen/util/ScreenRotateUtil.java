package com.zenvafen.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 重力感应转屏: while started, turning the phone on its side turns the video page to landscape,
 * and standing it up turns it back to portrait.
 */
public class ScreenRotateUtil {
	private static ScreenRotateUtil instance;
	private SensorManager sensorManager;
	private Sensor sensor;
	private Activity activity;
	private boolean isLandscape = false;

	private SensorEventListener listener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			// Lying flat gives no usable direction.
			if ((x * x + y * y) * 4 < z * z) {
				return;
			}
			// 0 is upright, 90 turned right, 270 turned left.
			int orientation = 90 - Math.round((float) Math.toDegrees(Math.atan2(-y, x)));
			while (orientation >= 360) {
				orientation -= 360;
			}
			while (orientation < 0) {
				orientation += 360;
			}
			if (orientation > 45 && orientation < 135) {
				setOrientation(true, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			} else if (orientation > 225 && orientation < 315) {
				setOrientation(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else if (orientation < 45 || orientation > 315) {
				setOrientation(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	private ScreenRotateUtil(Context context) {
		sensorManager = (SensorManager) context.getApplicationContext()
				.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public static ScreenRotateUtil getInstance(Context context) {
		if (instance == null) {
			instance = new ScreenRotateUtil(context);
		}
		return instance;
	}

	/**
	 * 开始监听 for this activity.
	 */
	public void start(Activity activity) {
		this.activity = activity;
		sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
	}

	/**
	 * 停止监听; the screen stays as it is.
	 */
	public void stop() {
		sensorManager.unregisterListener(listener);
		activity = null;
	}

	public boolean isLandscape() {
		return isLandscape;
	}

	private void setOrientation(boolean landscape, int requested) {
		if (activity == null || activity.getRequestedOrientation() == requested) {
			return;
		}
		// Set before the request, so onConfigurationChanged already reads the new state.
		isLandscape = landscape;
		activity.setRequestedOrientation(requested);
	}
}
