/*
 * Drives the device torch through one shared instance; the constructor takes the first camera id
 * and marks the torch usable only if the device reports a flash. blink walks a fixed on/off
 * pattern on the calling thread, sleeping between steps, and doState switches the torch only when
 * a pattern value differs from the tracked state.
 */
package com.talvofen.speedcam.flashlight;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FlashLight {
	private final String TAG = "Flashlight";

	private boolean readyToUse = false;
	private Camera camera = null;
	private String cameraId = null;
	private CameraManager mCameraManager;

	/**
	 * Last pattern value applied; it starts at 0, so the first 1 in the pattern switches the torch
	 * on.
	 */
	private int state = 0;
	private Long delayOfBlink = 150L;
	private Integer[] pattern = {1, 0, 1, 0, 1, 0, 1, 0, 1, 0};

	private static FlashLight instance = null;

	private FlashLight(Context context) {
		mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		try {
			// An empty camera list throws here and is caught, leaving readyToUse false.
			cameraId = mCameraManager.getCameraIdList()[0];
			if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
				readyToUse = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Later calls return the first instance and ignore their context.
	 */
	public static FlashLight getInstance(Context context) {
		if( instance == null ) {
			instance = new FlashLight(context);
		}
		return instance;
	}

	private void light_off() {
		Log.d(TAG, "light_off");
		try {
			mCameraManager.setTorchMode(cameraId, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void light_on() {
		Log.d(TAG, "light_on");
		if (!readyToUse) return;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				mCameraManager.setTorchMode(cameraId, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Camera.Parameters params = camera.getParameters();
			params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(params);
		}
	}

	private void doState(int i, Integer[] d) {
		// Each step acts only on a change; values other than 0 and 1 only update state.
		if(d[i] != state) {
			switch(d[i]) {
				case 0:
					light_off();
					break;
				case 1:
					light_on();
					break;
				default:
					break;
			}
			state = d[i];
		} else {
			Log.d(TAG, "doState else case");
		}
	}

	public void blink() {
		try {
			Log.d(TAG, "blink");
			// With ten entries and a 150 ms delay, the call blocks for about 1650 ms: ten sleeps
			// before the steps plus one before the final off.
			for(int i = 0; i <= pattern.length - 1; i++) {
				Thread.sleep(delayOfBlink);
				doState(i, pattern);
			}
			Thread.sleep(delayOfBlink);
			light_off();
		} catch (InterruptedException e) {
			// Resetting state lets the next blink start from off, and restoring the interrupt flag
			// lets callers see the interruption.
			state = 0;
			light_off();
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopBlink() {
		light_off();
	}
}
