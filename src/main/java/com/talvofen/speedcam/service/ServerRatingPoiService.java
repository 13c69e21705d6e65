/*
 * Records a user's like or dislike of a POI on an IntentService background thread. startRating
 * packs the id, the rating value and an online flag into extras, and onHandleIntent unpacks them.
 * It launches a PoiRatingTask on GlobalScope without waiting for it, then branches. Online POIs
 * are posted to the server by rateOnlinePoi and marked rated in OnlinePoiController. For other
 * POIs, a RadarCleanupCoroutine is run to completion and then ServerPoiUtils.trySendPendingRatings
 * is called. Both branches log an analytics event in which a value of 1 counts as liked and any
 * other value as disliked.
 */
package com.talvofen.speedcam.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.coroutines.EmptyCoroutineContext;

import com.talvofen.speedcam.nework.RadarNetwork;
import com.talvofen.speedcam.util.NetworkUtils;
import unnamed.OnlinePoiController;
import com.talvofen.speedcam.export.RateOnlinePoiRequest;
import unnamed.PoiCategory;
import unnamed.PoiRatingTask;
import unnamed.RadarCleanupCoroutine;
import unnamed.RadarRepository;
import unnamed.Rating;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import unnamed.ResponseHolder;
import unnamed.ServerPoiUtils;
import unnamed.AnalyticsLogger;

public class ServerRatingPoiService extends IntentService {

	private final static String LOG_TAG = "XXX_ServerRatingPoiService";

	/**
	 * These keys must match between startRating, which writes the extras, and onHandleIntent,
	 * which reads them.
	 */
	private final static String EXTRA_POI_ID = "EXTRA_POI_ID";
	private final static String EXTRA_RATING = "EXTRA_RATING";
	private final static String EXTRA_IS_ONLINE_POI = "EXTRA_IS_ONLINE_POI";

	/**
	 * The rating travels as rating.getValue() and is read back with getInt.
	 */
	public static void startRating(@NonNull final Context context,
								   final long poiId,
								   @NonNull final Rating rating,
								   boolean isOnline) {
		context.startService(new Intent(context, ServerRatingPoiService.class)
				.putExtra(EXTRA_POI_ID, poiId)
				.putExtra(EXTRA_RATING, rating.getValue())
				.putExtra(EXTRA_IS_ONLINE_POI, isOnline));
	}

	public ServerRatingPoiService() {
		super("ServerPoiService");
	}

	@Override
	public final void onDestroy() {
		Log.d(ServerRatingPoiService.LOG_TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	public final void onHandleIntent(Intent intent) {
		// Expects an intent built by startRating, since getExtras() is dereferenced directly.
		// Absent keys read as 0 for the id and the rating.
		final long poiId = intent.getExtras().getLong(EXTRA_POI_ID);
		final int ratingValue = intent.getExtras().getInt(EXTRA_RATING);
		final boolean isOnlinePoi = intent.getExtras().getBoolean(EXTRA_IS_ONLINE_POI, false);
		Log.d(ServerRatingPoiService.LOG_TAG, "onHandleIntent poiId:" + poiId
				+ ", ratingValue:" + ratingValue + ", isOnlinePoi:" + isOnlinePoi);

		RadarRepository radarRepository = RadarRepository.getInstance(getApplicationContext());
		long currentTime = System.currentTimeMillis();
		// the trailing null is the coroutine's completion
		PoiRatingTask ratingTask = new PoiRatingTask(radarRepository,
				poiId, isOnlinePoi, ratingValue, currentTime);
		// launch returns at once and the task runs on the default dispatcher alongside the rest of
		// this method. Nothing here waits for it or orders it against the branches below.
		BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ratingTask);

		if (isOnlinePoi) {
			Log.d(LOG_TAG, "onHandleIntent case online poi");
			// rateOnlinePoi catches all exceptions, so markRated and the analytics event run even
			// when the request failed.
			rateOnlinePoi(getApplicationContext(), poiId, ratingValue);
			OnlinePoiController.getInstance(getApplicationContext()).markRated(poiId);
			// Any value other than 1, including 0 from a missing extra, is logged as disliked.
			AnalyticsLogger.logEvent(getApplicationContext(), "poi_category",
					ratingValue == 1 ? PoiCategory.ONLINE_POI_LIKED.name() : PoiCategory.ONLINE_POI_DISLIKED.name());

		} else {
			Log.d(LOG_TAG, "onHandleIntent case NON online poi");
			try {
				Context applicationContext = getApplicationContext();
				RadarRepository radarRepository1 = RadarRepository.getInstance(applicationContext);
				RadarCleanupCoroutine ratingTask1 = new RadarCleanupCoroutine(radarRepository1,
						poiId, ratingValue);
				((Number) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, ratingTask1)).longValue();

				Log.d("ServerPoiManager", "addPoiRatingPengingToServer insertToDb done");
				ServerPoiUtils.trySendPendingRatings(applicationContext);
				AnalyticsLogger.logEvent(getApplicationContext(), "poi_category",
						ratingValue == 1 ? PoiCategory.POI_LIKED.name() : PoiCategory.POI_DISLIKED.name());
			} catch (Exception e) {
				Log.e(ServerRatingPoiService.LOG_TAG, "sendPoisRating error:", e);
			}
		}
	}

	/**
	 * Signs the text "id;rating" followed by "Android"; id 42 with rating 1 gives "42;1Android".
	 * The status code is only logged, so the caller never learns the outcome. The connection is
	 * released in finally on every path.
	 */
	private static void rateOnlinePoi(Context context, long poiId, int ratingValue) {
		Gson gson = new GsonBuilder().create();
		RateOnlinePoiRequest request = new RateOnlinePoiRequest(poiId, ratingValue);
		Log.d("OnlinePoiConnection", "rateOnlinePoi");
		HttpURLConnection connection = null;
		try {
			connection = ResponseHolder.openConnection(new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_RATE_ONLINE_POI)));
			ResponseHolder.addSignedHeaders(connection, context,
					(request.onlinePoiId + ";" + request.rating).concat("Android"), true);
			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			new ResponseHolder(gson).bodyMethod(connection, request);
			// getResponseCode forces the request to complete before the connection is
			// disconnected.
			Log.d("OnlinePoiConnection", "rateOnlinePoi responseCode: " + connection.getResponseCode());
		} catch (Exception e) {
			Log.e("OnlinePoiConnection", "rateOnlinePoi error", e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
