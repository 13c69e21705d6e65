/*
 * Registers the device with the server as a WorkManager task. It gets the advertising id, falling
 * back to the stored one, and the FCM token, and stores both in default SharedPreferences. It
 * sends them with the default time zone's raw offset through ServerConnection.sendDeviceId. Unless
 * the "extra_force" input is true, a send within a day of "key_last_time_sending_device_token" is
 * skipped, and that timestamp is written only after a successful send. An empty id or token, or a
 * failed send, returns retry. Any throwable in the token step returns failure.
 */
package com.talvofen.speedcam.worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.TimeZone;

import unnamed.ServerConnection;
import unnamed.UserPreferences;

/**
 * Sends the ads id and the FCM token to the server,
 * at most once per {@link #FREQUENCY_SEND_TIME_MS} unless forced.
 */
public class InitialWorker extends Worker {

	// one day
	private static final long FREQUENCY_SEND_TIME_MS = 86400000L;

	public InitialWorker(@NonNull Context appContext,
						 @NonNull WorkerParameters params) {
		super(appContext, params);
	}


	@Override
	@NonNull
	public final Result doWork() {
		Log.d("InitialWorker", "doWork");


		Data inputData = getInputData();
		Object forceValue = inputData.getKeyValueMap().get("extra_force");
		// A missing or non-Boolean value counts as false, so the daily limit applies.
		final boolean force = forceValue instanceof Boolean ? (Boolean) forceValue : false;
		Log.d("InitialWorker", "onStartJob runO() force: " + force);

		Log.d("InitialWorker", "onHandle force: " + force);
		boolean resultBoolean = false;
		if (!force) {
			long currentTimeMillis = System.currentTimeMillis();
			Context applicationContext = getApplicationContext();
			SharedPreferences defaultSharedPreferences =
					PreferenceManager.getDefaultSharedPreferences(applicationContext);
			long key_last_time_sending_device_token = defaultSharedPreferences.getLong("key_last_time_sending_device_token", 0);
			// A last send 20 hours ago gives 72,000,000 ms, below 86,400,000, so the worker
			// returns success without sending anything.
			resultBoolean = currentTimeMillis - key_last_time_sending_device_token
					< FREQUENCY_SEND_TIME_MS;
			if (resultBoolean) {
				Log.d("InitialWorker", "onHandle Exit. Because FREQUENCY_SEND_TIME_MS is not reached.");
				return Result.success();
			}
		}


		String adsId = null;
		AdvertisingIdClient.Info adInfo = null;
		try {
			// A blocking call, acceptable because doWork runs off the main thread. On an
			// exception, adInfo stays null, so the else branch below also logs, and the previously
			// stored id is used.
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
		} catch (Exception e) {
			Log.d("InitialWorker", "error getting ads id", e);
			final String existedAdsId = UserPreferences.getAdsId(getApplicationContext());
			Log.d("InitialWorker", "existedAdsId:" + existedAdsId);
			adsId = existedAdsId;
		}

		if (adInfo != null) {
			adsId = adInfo.getId();
			Log.d("InitialWorker", "adsId for saving to SharedPref:" + adsId);
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("ads_id", adsId).apply();
		} else {
			Log.d("InitialWorker", "can not get adsId - adInfo is NULL");
		}


		try {
			FirebaseMessaging messaging = FirebaseMessaging.getInstance();
			// the token request runs on the messaging executor
			String fcmToken = Tasks.await(messaging.getToken());
			Log.d("InitialWorker", "FCM is: " + fcmToken);

			// The token is stored even when the send below is skipped or fails.
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("key_fcm", fcmToken).apply();
			boolean deviceIdSent = false;
			// If either value is empty, deviceIdSent stays false and the worker returns retry.
			if (!TextUtils.isEmpty(fcmToken) && !TextUtils.isEmpty(adsId)) {
				Log.d("InitialWorker", "try to sent FCM to server");
				TimeZone defTimeZone = TimeZone.getDefault(); // Note: Ignores current daylight savings time
				// Milliseconds from UTC; a zone two hours ahead gives 7,200,000.
				int defaultRawOffset = defTimeZone.getRawOffset();
				deviceIdSent = new ServerConnection(2)
						.sendDeviceId(getApplicationContext(), adsId, fcmToken, defaultRawOffset);
				Log.d("InitialWorker", "Sent FCM to server result: " + deviceIdSent);
			}

			if (!deviceIdSent) {
				// Retrying leaves the timestamp unset, so the daily limit does not block the next
				// attempt.
				return Result.retry();
			}

			Context applicationContext1 = getApplicationContext();
			long currentTimeMillis1 = System.currentTimeMillis();
			SharedPreferences defaultSharedPreferences =
					PreferenceManager.getDefaultSharedPreferences(applicationContext1);
			defaultSharedPreferences.edit().putLong("key_last_time_sending_device_token", currentTimeMillis1).apply();
			return Result.success();
		} catch (Throwable e) {
			Log.e("InitialWorker", "error getting firebase token", e);
			return Result.failure();
		}
	}
}
