package com.talvofen.speedcam.loaders;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.talvofen.speedcam.util.UpdatesHelper;

/**
 * Helps to load list of countries from server
 */
public class CountriesFromServerLoader extends AsyncTaskLoader<Object> {

    private static final String TAG = "CountriesServerLoader";
    /**
     * Constructor. Calls super class
     */
    public CountriesFromServerLoader(Context context) {
        super(context);
    }


    /**
     * Load countries from server
     * @return result of the fetch
     */
    @Override
    public Boolean loadInBackground() {
        Log.d(TAG, "loadInBackground");

        // Runs on the loader's background thread. The Boolean result is delivered as Object, so
        // callers must cast it before reading it.
        return UpdatesHelper.fetchServerCountries(getContext());
    }
}
