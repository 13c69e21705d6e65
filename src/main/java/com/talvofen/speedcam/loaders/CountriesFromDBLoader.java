package com.talvofen.speedcam.loaders;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.talvofen.speedcam.entity.CountryItem;
import com.talvofen.speedcam.provider.DatabaseHelper;

import java.util.List;

/**
 * Helps to load list of countries from database
 */
public class CountriesFromDBLoader extends AsyncTaskLoader<Object> {

    private static final String TAG = "CountriesDBLoader";

    /**
     * Constructor. Calls super class
     */
    public CountriesFromDBLoader(Context context) {
        super(context);
    }


    /**
     * Load countries
     * @return List
     */
    @Override
    public List<CountryItem> loadInBackground() {
        Log.i(TAG, "loadInBackground");

        // The false flag goes to DatabaseHelper unchanged. The list comes back as the loader's
        // Object result, so callers must cast it.
        return DatabaseHelper.getListOfCountriesFromDB(getContext(), false);
    }
}
