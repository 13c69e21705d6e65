package com.talvofen.speedcam.util;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.talvofen.speedcam.export.CountryList;
import com.talvofen.speedcam.nework.RemoteConnection;
import com.talvofen.speedcam.provider.QueryHelper;
import com.talvofen.speedcam.provider.RadarContract;

import java.util.Locale;

/**
 * Helper class to keep utility methods related with updates functionality
 */
public class UpdatesHelper {
    private static final String TAG = "UpdatesHelper";

    /**
     * Set while a fetch is in progress and cleared on both return paths below.
     */
    private static boolean sCountriesFetchingIsRunning = false;

    /**
     * fetches list of all countires from server
     * if fetching is running - new request will be skipped
     * will return true in that case
     * @return true in case if fetching was not started because fetching is already running of fetching successful
     */
    public static synchronized boolean fetchServerCountries(Context context) {
        Log.d(TAG, "fetchServerCountries");
        if(sCountriesFetchingIsRunning) {
            Log.d(TAG, "fetchServerCountries exit because is running");
            // Returns true so callers treat a skipped request the same as a success.
            return true; // case two requests at the same time - ignore
        }
        sCountriesFetchingIsRunning = true;

        // Take actual list of countries from server, or null in case of exception
        CountryList countryList = (new RemoteConnection()).getServerCountries();
        // A null list means the server request failed. The flag is cleared so a later call can
        // retry.
        if(countryList == null) {
            sCountriesFetchingIsRunning = false;
            return false;
        }
        Log.d(TAG, "fetchServerCountries countryList.countries.size: " + countryList.countries.size());

        // iterate over fetched countries and update DB
        for(CountryList.Country countryFromServer : countryList.countries) {
            // Codes are stored in lowercase, so server codes in any case match existing rows.
            String lowerCaseCode = countryFromServer.countryCode.toLowerCase(Locale.ROOT);
            // The code is passed only as a selection argument. Any row returned means the country
            // already exists.
            Cursor cursor = context.getContentResolver().query(RadarContract.Countries.RAW_CONTENT_URI, null, null, new String[] {lowerCaseCode}, null);
            boolean isExist = false;
            try {
                if(cursor != null) {
                    cursor.moveToFirst();
                    while(!cursor.isAfterLast()) {
                        isExist = true;
                        cursor.moveToNext();
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, "refreshCountriesTask error in doInBackground ", ex);
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
            }

            if(isExist) {
                // Argument order is poiCount, lastUpdateTime, code, matching the raw statement
                // behind RAW_CONTENT_URI.
                context.getContentResolver().update(RadarContract.Countries.RAW_CONTENT_URI, null, null, new String[] {String.valueOf(countryFromServer.poiCount),
                        String.valueOf(countryFromServer.lastUpdateTime), lowerCaseCode});
            } else {
                Log.d(TAG, "fetchServerCountries insert new case");
                context.getContentResolver().insert(RadarContract.Countries.CONTENT_URI, QueryHelper.createContentValuesForInsertNewCountry(lowerCaseCode,
                        countryFromServer.countryName,
                        countryFromServer.poiCount, countryFromServer.lastUpdateTime));
            }
        }

        sCountriesFetchingIsRunning = false;
        return true;
    }
}
