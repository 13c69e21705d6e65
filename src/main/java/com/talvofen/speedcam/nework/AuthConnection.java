/*
 * Sends a user profile to the sign-in endpoint and parses the server's copy of it. signUpUser
 * posts and updateUser puts, and both go through authUser. authUser opens a connection with
 * extended timeouts, adds secure headers keyed on the profile's firebaseId, writes the profile as
 * JSON and reads the reply. Only a 200 reply that parses yields a profile; every other path
 * returns null.
 */
package com.talvofen.speedcam.nework;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonParseException;
import unnamed.UserProfile;
import com.talvofen.speedcam.util.NetworkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Auth helper that signs up and updates users on the server
 */
public class AuthConnection extends BaseConnection {

    private final String TAG = "AuthConnection";

    /**
     * Contact the server with auth info
     * @param userProfile - user info
     * @return - user info from server
     */
    private UserProfile authUser(final UserProfile userProfile, final Context context, boolean doPut) {
        Log.d(TAG, "authUser");

        // If user profile is NULL, exit from method
        if (userProfile == null) {
            Log.d(TAG, "authUser userProfile is NULL. Exit");
            return null;
        }

        try {
            // Extended timeouts, as set in BaseConnection: 25 s to connect and 15 s to read.
            HttpURLConnection connection = createBaseConnectionWithExtendedTimeOuts(new URL(NetworkUtils.getUrlForEndPoint(ApiEndPoint.ACTION_SIGN_IN)));
            // The secure key input is firebaseId followed by "Android", with onlyMonth false; a
            // null firebaseId is concatenated as the text "null".
            addSecureHeaders(connection, context, userProfile.firebaseId + "Android", false);

            connection.setRequestMethod(doPut ? "PUT" : "POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // Writes the profile as JSON and connects; getResponseCode below then waits for the
            // server's status.
            passObjectAndConnect(connection, userProfile);

            int responseCode = connection.getResponseCode();
            Log.d(TAG, "authUser responseCode: " + responseCode);

            // A 200 body is parsed back into a UserProfile; a malformed body is logged and falls
            // through to the final null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                final String jsonRaw = readStream(connection.getInputStream());

                try {
                    return mGson.fromJson(jsonRaw, UserProfile.class);
                } catch (JsonParseException jsonException) {
                    Log.e(TAG, "JsonParseException ", jsonException);
                }
            } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_BAD_REQUEST ||  responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // 403, 400 and 401 return null just like the other failure paths; only the log
                // line sets them apart.
                Log.d(TAG, "authUser responseCode is " + responseCode + ", allow to delete from local pending");
                return null; // should delete from local pending
            }

        } catch (IOException e) {
            Log.e(TAG, "authUser error", e);
        }

        return null;
    }

    /**
     * Creates the user on the server with a POST.
     */
    public UserProfile signUpUser(UserProfile userProfile, Context context) {
        return authUser(userProfile, context, false);
    }

    /**
     * Updates the user with a PUT to the same endpoint.
     */
    public UserProfile updateUser(UserProfile userProfile, Context context) {
        return authUser(userProfile, context, true);
    }
}
