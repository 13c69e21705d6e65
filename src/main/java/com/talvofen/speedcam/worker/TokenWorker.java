/*
 * doWork passes the AppUtils.getAppVersion string and the stored ads id to requestToken, which
 * POSTs them with default headers and parses a TokenInfo from a 200 reply. A returned token is
 * sealed with AES/GCM under CryptoKeys.getSecretKey and written, Base64-encoded, as
 * "key_encoded_token". The write is followed by a request timestamp and the ACTION_TOKEN_CHANGED
 * broadcast. If a token exists but sealing fails, the worker returns retry and writes nothing. A
 * null result from requestToken ends in success with nothing written, so network and parse
 * failures are not retried.
 */
package com.talvofen.speedcam.worker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvofen.speedcam.nework.RadarNetwork;
import com.talvofen.speedcam.util.AppUtils;
import com.talvofen.speedcam.util.NetworkUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import unnamed.TokenRequest;
import unnamed.ResponseHolder;
import unnamed.TokenInfo;
import unnamed.CryptoKeys;
import unnamed.ContextHolder;
import unnamed.UserPreferences;

/**
 * Requests a token from the server, stores it encrypted together with
 * the time of the request and broadcasts the change.
 */
public class TokenWorker extends Worker {

	public TokenWorker(@NonNull Context appContext,
					   @NonNull WorkerParameters params) {
		super(appContext, params);
	}


	@Override
	@NonNull
	public final Result doWork() {
		Log.d("TokenWorker", "doWork");
		Log.d("TokenWorker", "onHandle");
		final String deviceIdentifier = AppUtils.getAppVersion(getApplicationContext());
		final String adsId = UserPreferences.getAdsId(getApplicationContext());
		TokenInfo result = requestToken(getApplicationContext(), deviceIdentifier, adsId);
		if (result != null) {
			Log.d("TokenWorker", "onHandle case result is not null");
			String encodedToken = null;
			String token = result.token;
			SecretKey secretKey = CryptoKeys.getSecretKey();
			// If the key is null while a token exists, encodedToken stays null and the check below
			// returns retry.
			if (secretKey != null && token != null) {
				try {
					Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
					// a fresh random IV each time, stored ahead of the ciphertext
					cipher.init(Cipher.ENCRYPT_MODE, secretKey);
					// The IV is the one the provider chose at init, so decryption must split the
					// stored bytes at this same IV length.
					byte[] iv = cipher.getIV();
					// getBytes uses the platform default charset, which is UTF-8 on Android.
					byte[] sealed = cipher.doFinal(token.getBytes());
					// The layout is IV followed by ciphertext with its tag. With a 12-byte IV, a
					// 20-byte token and the default 16-byte tag, the array holds 48 bytes.
					byte[] stored = new byte[iv.length + sealed.length];
					System.arraycopy(iv, 0, stored, 0, iv.length);
					System.arraycopy(sealed, 0, stored, iv.length, sealed.length);
					// Decoding must use the URL_SAFE flag as well.
					encodedToken = Base64.encodeToString(stored, Base64.URL_SAFE);
				} catch (GeneralSecurityException e) {
					Log.e("SecurityKey", "encrypt error ", e);
				}
			}
			if (token != null && encodedToken == null) {
				return Result.retry();
			}
			// When the reply had no token, null is written, which removes the key, yet the
			// timestamp and broadcast still follow.
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
					.putString("key_encoded_token", encodedToken).apply();

			Context applicationContext1 = getApplicationContext();
			long currentTimeMillis1 = System.currentTimeMillis();
			SharedPreferences defaultSharedPreferences1 =
					PreferenceManager.getDefaultSharedPreferences(applicationContext1);
			defaultSharedPreferences1.edit().putLong("key_last_time_token_api", currentTimeMillis1).apply();

			// send token broadcast
			Log.d("TokenWorker", "onHandle before sending broadcast..");
			// Sent after apply(), which updates the in-memory preferences at once, so receivers
			// read the new value.
			ContextHolder.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.talvofen.speedcam.ACTION_TOKEN_CHANGED"));
		}
		return Result.success();
	}

	/**
	 * Returns null for any status other than 200, for an IOException or for a JsonParseException.
	 * Gson also yields null for an empty body.
	 */
	private static TokenInfo requestToken(Context context, String deviceIdentifier, String adsId) {
		Gson gson = new GsonBuilder().create();
		TokenRequest request = new TokenRequest(deviceIdentifier, adsId);
		Log.d("TokenConnection", "perform");
		HttpURLConnection connection = null;
		try {
			connection = ResponseHolder.openConnection(new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_GET_SECURE_TOKEN)));
			ResponseHolder.addDefaultHeaders(connection, context);
			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			new ResponseHolder(gson).bodyMethod(connection, request);
			// getResponseCode completes the request whose body bodyMethod wrote.
			if (connection.getResponseCode() == 200) {
				String body = ResponseHolder.readStream(connection.getInputStream());
				try {
					return gson.fromJson(body, TokenInfo.class);
				} catch (JsonParseException e) {
					Log.e("TokenConnection", "JsonParseException ", e);
					return null;
				}
			}
			return null;
		} catch (IOException e) {
			Log.e("TokenConnection", "perform error", e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
