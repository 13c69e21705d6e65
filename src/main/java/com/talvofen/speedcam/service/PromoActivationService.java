/*
 * Activates a promo code passed in the "extra_promo_code" intent extra, working on the
 * IntentService's background thread. onHandleIntent checks the extra, and handleActivatePromo
 * calls activatePromoCode for a blocking signed JSON POST. The parsed reply decides which
 * PromoType flag is set to true in UserPreferences. Every outcome is reported through showMessage,
 * which posts to a Handler on the main looper so the message action runs on the main thread.
 * activatePromoCode returns null for a network error, an unexpected status code or an unparsable
 * body, and all of these end in the same generic message.
 */
package com.talvofen.speedcam.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.talvofen.speedcam.R;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import com.talvofen.speedcam.nework.RadarNetwork;
import com.talvofen.speedcam.util.NetworkUtils;
import unnamed.PostLocationAction;
import com.talvofen.speedcam.entity.promo.PromoCodeRequest;
import com.talvofen.speedcam.entity.promo.PromoCodeResponse;
import com.talvofen.speedcam.entity.promo.PromoType;
import unnamed.ResponseHolder;
import unnamed.ContextHolder;
import unnamed.UserPreferences;

/**
 * Activate promo code in background service
 */
public class PromoActivationService extends IntentService {

	public static final int DEFAULT_STATUS = 0;
	private static final String LOG_TAG = "PromoActivationService";
	/**
	 * Bound to the main looper when the service is created, and shared by every showMessage call.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());

	public PromoActivationService() {
		super("PromoActivationService");
	}

	/**
	 * Returns at once. The posted action runs later on the main thread, so the worker thread never
	 * waits for it.
	 */
	public final void showMessage(@NonNull String message) {
		// 16 selects the action run by the shared runnable class
		handler.post(new PostLocationAction(
				PromoActivationService.this, message, 16));
	}

	@Override
	public final void onHandleIntent(Intent intent) {

		Log.d(LOG_TAG, "onHandleIntent");
		// A null intent, or a missing or empty code, ends the call after a log line: no request is
		// sent and no message is shown.
		if (intent != null) {
			final String promoCode = intent.getStringExtra("extra_promo_code");
			if (!TextUtils.isEmpty(promoCode)) {
				Log.d(LOG_TAG, "onHandleIntent before handleActivatePromo");
				handleActivatePromo(promoCode);
			} else {
				Log.d(LOG_TAG, "onHandleIntent promo code is empty");
			}
		}
	}

	private void handleActivatePromo(@NonNull String promoCode) {

		Log.d(LOG_TAG, "handleActivatePromo");
		PromoCodeResponse response = activatePromoCode(getApplicationContext(), promoCode);
		// The error field is checked before the type, so a reply that carries both shows the
		// server's error text and enables nothing.
		if (response != null && !TextUtils.isEmpty(response.error)) {
			Log.d(LOG_TAG, "Server returned error: " + response.error);
			showMessage(response.error);

		} else if (response != null && response.type != null) {
			Log.d(LOG_TAG, "promo code activated for type:" + response.type);
			// A type without a case below stores nothing and shows no message.
			switch (response.type) {
				case REMOVE_ADS:
					UserPreferences.setPromoCodeEnabled(getApplicationContext(), PromoType.REMOVE_ADS, true);
					// Only REMOVE_ADS also broadcasts, so listeners on the ads settings can react
					// to the new flag.
					ContextHolder.getInstance(getApplicationContext()).sendBroadcast(new Intent("action_notify_ads_settings_changed"));
					showMessage(getApplicationContext().getString(R.string.promo_code_activated_remove_ads));
					break;
				case VOICE_SPEAK_OUT:
					UserPreferences.setPromoCodeEnabled(getApplicationContext(), PromoType.VOICE_SPEAK_OUT, true);
					showMessage(getApplicationContext().getString(R.string.promo_code_activated));
					break;
				case NAVIGATION:
					UserPreferences.setPromoCodeEnabled(getApplicationContext(), PromoType.NAVIGATION, true);
					showMessage(getApplicationContext().getString(R.string.promo_code_activated));
					break;
			}
		} else {
			// Reached when activatePromoCode returned null, or when the reply has neither an error
			// nor a type.
			Log.d(LOG_TAG, "handleActivatePromo case 2");
			showMessage("Unknown error");
		}
	}

	/**
	 * Returns the parsed reply for status 200 or 400, and null for any other status, an
	 * IOException or a JsonParseException. Gson also yields null for an empty body.
	 */
	private static PromoCodeResponse activatePromoCode(Context context, String promoCode) {
		Gson gson = new GsonBuilder().create();
		Log.d("PromoCodeConnection", "activatePromoCode");
		PromoCodeResponse response = null;
		try {
			HttpURLConnection connection = ResponseHolder.openConnection(new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_ACTIVATE_PROMO)));
			// The signature covers the code followed by "Android"; for code "ABC" the signed text
			// is "ABCAndroid".
			ResponseHolder.addSignedHeaders(connection, context, promoCode.concat("Android"), true);
			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			PromoCodeRequest request = new PromoCodeRequest(promoCode);
			// The whole body must be written and the streams closed before getResponseCode, which
			// completes the request and reads the status.
			OutputStream outputStream = connection.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
			writer.write(gson.toJson(request));
			writer.flush();
			writer.close();
			outputStream.close();
			connection.connect();
			int responseCode = connection.getResponseCode();
			Log.d("PromoCodeConnection", "activatePromoCode responseCode: " + responseCode);
			if (responseCode == 200) {
				String body = ResponseHolder.readStream(connection.getInputStream());
				Log.d("PromoCodeConnection", "activatePromoCode server_response: " + body);
				try {
					response = (PromoCodeResponse) gson.fromJson(body, PromoCodeResponse.class);
				} catch (JsonParseException e) {
					Log.e("PromoCodeConnection", "JsonParseException ", e);
				}
			} else if (responseCode == 400) {
				Log.d("PromoCodeConnection", "handleActivatePromo http 400");
				// For a 4xx status, getInputStream throws, so the error body that holds the
				// server's error field is read from getErrorStream.
				String body = ResponseHolder.readStream(connection.getErrorStream());
				Log.d("PromoCodeConnection", "activatePromoCode server_error_response: " + body);
				try {
					response = (PromoCodeResponse) gson.fromJson(body, PromoCodeResponse.class);
				} catch (JsonParseException e) {
					Log.e("PromoCodeConnection", "JsonParseException ", e);
				}
			}
		} catch (IOException e) {
			Log.e("PromoCodeConnection", "activatePromoCode error", e);
		}
		return response;
	}
}
