/*
 * Refreshes the server country list through UpdatesHelper.fetchServerCountries as a WorkManager
 * task. Runs are limited by the "key_last_time_trigger_counties_worker" timestamp in default
 * SharedPreferences. The timestamp is written only after a fetch that throws nothing, so a failed
 * fetch leaves the next run free to try again.
 */
package com.talvofen.speedcam.worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvofen.speedcam.util.UpdatesHelper;

/**
 * Fetches the list of countries, at most once per {@link #FREQUENCY_API_CALL_TIME_MS}.
 */
public class FetchCountriesWorker extends Worker {

	// one hour
	private static final long FREQUENCY_API_CALL_TIME_MS = 3600000L;

	public FetchCountriesWorker(@NonNull Context appContext,
								@NonNull WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	@Override
	@NonNull
	public final Result doWork() {
		Log.d("FetchCountriesWorker", "doWork");
		Log.d("FetchCountriesWorker", "onHandle");
		long currentTimeMillis = System.currentTimeMillis();

		Context applicationContext = getApplicationContext();
		SharedPreferences defaultSharedPreferences =
				PreferenceManager.getDefaultSharedPreferences(applicationContext);
		long key_last_time_trigger_counties_worker = defaultSharedPreferences.getLong("key_last_time_trigger_counties_worker", 0);
		// Last run at 10:00 and now 10:30 gives 1,800,000 ms, which is below 3,600,000, so the run
		// is skipped. With no stored value, the default 0 makes the elapsed time huge, so the
		// first run always fetches.
		boolean resultBoolean = currentTimeMillis - key_last_time_trigger_counties_worker
				< FREQUENCY_API_CALL_TIME_MS;
		if (resultBoolean) {
			Log.d("FetchCountriesWorker", "onHandle Exit. Because FREQUENCY_API_CALL_TIME_MS is not reached.");
			return Result.success();
		}

		try {
			UpdatesHelper.fetchServerCountries(getApplicationContext());

			Context applicationContext1 = getApplicationContext();
			long currentTimeMillis1 = System.currentTimeMillis();
			SharedPreferences defaultSharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(applicationContext1);
			defaultSharedPreferences1.edit().putLong("key_last_time_trigger_counties_worker", currentTimeMillis1).apply();
		} catch (Exception e) {
			// Success is still returned after a failure, so WorkManager does not retry, and the
			// next attempt waits for the next scheduled run.
			e.printStackTrace();
		}

		return Result.success();
	}
}
