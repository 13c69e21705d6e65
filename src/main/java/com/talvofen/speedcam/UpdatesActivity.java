/*
 * Shows the countries whose speed-camera databases can be downloaded, with a search box that
 * filters the list. Two loaders feed the list: id 1 fetches countries from the server and id 2
 * reads them from the local database. When a server load ends with a Boolean result, a database
 * load is started, so the list is always rebuilt from the database. Server fetches are limited to
 * one a minute by a static timestamp in RefreshCache that is shared across instances.
 * DownloadService is bound in onStart and released in onStop. showDownloadDialog uses the bound
 * service to queue a country download after the user confirms.
 */
package com.talvofen.speedcam;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.talvofen.speedcam.entity.CountryItem;
import com.talvofen.speedcam.loaders.CountriesFromDBLoader;
import com.talvofen.speedcam.loaders.CountriesFromServerLoader;
import com.talvofen.speedcam.service.DownloadService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AdapterFilter;
import unnamed.BackPressHandler;
import unnamed.BaseActivity;
import unnamed.ColorConversion;
import unnamed.CountriesAdapter;
import unnamed.CountryComparator;
import unnamed.DialogClickHandler;
import unnamed.InstallListener;
import unnamed.LogHelper;
import unnamed.MultiCallback2;
import unnamed.MultiServiceConnection;
import unnamed.RecyclerScrollListener;
import unnamed.RefreshCache;
import unnamed.SwitchHandler;

public class UpdatesActivity extends BaseActivity implements SearchView.OnQueryTextListener, LoaderManager.LoaderCallbacks<Object> {

    private static final String TAG = "UpdatesScreen";

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Passed to the adapter in onCreate as its item click handler.
     */
    public final MultiCallback2 itemClickListener = new MultiCallback2(this, 1);

    public RecyclerView countriesList;
    public CountriesAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Saved in onSaveInstanceState and restored in onCreate. A non-empty "extra_country_code" in
     * the intent overrides the restored value.
     */
    public String currentCountryCode;
    public Handler handler;
    public SearchView searchView;
    public ProgressBar progressBar;
    public View updateSettingsView;
    public TextView autoUpdateStatus;

    public final RecyclerScrollListener scrollListener = new RecyclerScrollListener(this);


    /**
     * onStop unbinds only while this is true and then clears it, so repeated stops never unbind
     * twice.
     */
    public boolean bound;
    public InstallListener downloadListener;
    public DownloadService downloadService;
    /**
     * Non-null while the download question is on screen. showDownloadDialog refuses to open a
     * second one until this is cleared.
     */
    public AlertDialog dialog;


    public final MultiServiceConnection downloadConnection = new MultiServiceConnection(this, 4);


    /**
     * Returns null for any id other than 1 or 2. The progress bar is shown only for the server
     * loader and is hidden again in onLoadFinished case 1.
     */
    @Override
    public final Loader<Object> onCreateLoader(int id, Bundle args) {
        Loader<Object> loader = null;
        Log.d(TAG, "onCreateLoader");
        switch (id) {
            case 1:
                Log.d(TAG, "onCreateLoader LOADER_COUNTRIES_SERVER_ID");
                progressBar.setVisibility(View.VISIBLE);
                loader = new CountriesFromServerLoader(getApplicationContext());
                break;

            case 2:
                Log.d(TAG, "onCreateLoader LOADER_COUNTRIES_FROM_DATABASE_ID");
                loader = new CountriesFromDBLoader(getApplicationContext());
                break;

            default:
        }

        return loader;
    }

    @Override
    public final void onLoadFinished(Loader<Object> loader, Object data) {
        Log.d(TAG, "onLoadFinished");
        switch (loader.getId()) {
            case 1:
                progressBar.setVisibility(View.GONE);
                // A false result shows a toast and still loads from the database, so the cached
                // list appears. Data that is not a Boolean hides the progress bar but skips the
                // reload.
                if (data instanceof Boolean) {
                    Log.d(TAG, "onLoadFinished LOADER_COUNTRIES_SERVER_ID result: " + data);
                    boolean result = (boolean) data;
                    if (!result)
                        Toast.makeText(this, R.string.cant_get_countries, Toast.LENGTH_SHORT).show();
                    loadCountriesFromDatabase();
                }
                break;

            case 2:
                Log.d(TAG, "onLoadFinished LOADER_COUNTRIES_FROM_DATABASE_ID");
                CountriesAdapter countriesAdapter = adapter;
                List countries = (List) data;
                // The items list is cleared, refilled, renamed, sorted and filtered while holding
                // the adapter's lock, so no other code that locks the adapter sees a half-built
                // list.
                synchronized (countriesAdapter) {
                    Log.d("UpdatesAdapter", "loadData");
                    countriesAdapter.items.clear();
                    countriesAdapter.items.addAll(countries);
                    // Localised name from the adapter's map where the country code is known
                    for (CountryItem item : (List<CountryItem>) countriesAdapter.items) {
                        String displayName;
                        if (TextUtils.isEmpty(item.mCountryCode)) {
                            displayName = item.mCountryName;
                        } else {
                            // Locale.ROOT keeps the upper-casing independent of the device
                            // language. For example, "de" becomes "DE" and is looked up in
                            // countryNames; if that key is missing, mCountryName is used.
                            String code = item.mCountryCode.toUpperCase(Locale.ROOT);
                            HashMap names = countriesAdapter.countryNames;
                            displayName = names.containsKey(code) ? (String) names.get(code) : item.mCountryName;
                        }
                        item.setDisplayName(displayName);
                    }
                    Collections.sort(countriesAdapter.items, new CountryComparator());
                    Log.d("UpdatesAdapter", "loadData mLastFilterStr: " + countriesAdapter.lastFilterStr);
                    // Re-applying lastFilterStr keeps the user's current search after the new data
                    // replaces the list.
                    new AdapterFilter(countriesAdapter).filter(countriesAdapter.lastFilterStr);
                    Log.d("UpdatesAdapter", "loadData ->>>");
                }
                break;

            default:
        }
    }

    @Override
    public final void onLoaderReset(Loader<Object> loader) {
        Log.d(TAG, "onLoaderReset");
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");

        // Makes the same call as onCreate with the new orientation, so a rotation updates what was
        // set at start.
        ColorConversion.applyOrientation(this,
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 8 : 7);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this,
                SystemBarStyle.dark(0),
                SystemBarStyle.light(0, 0));
        setContentView(R.layout.activity_updates);


        {
            View rootLayout = findViewById(R.id.updates_root_layout);
            ViewCompat.setOnApplyWindowInsetsListener(
                    rootLayout,
                    new SwitchHandler(6));
        }


        // The saved state is read first and the intent extra second, so a non-empty extra wins
        // over the restored code.
        if (savedInstanceState != null) {
            currentCountryCode = savedInstanceState.getString("state_country_code");

            Log.d(TAG, "onCreate savedInstanceState is not empty. Restored mCurrentUpdatedCountryCode is : " + currentCountryCode);
        }

        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("extra_country_code"))) {
            currentCountryCode = getIntent().getStringExtra("extra_country_code");
            Log.d(TAG, "onCreate EXTRA_COUNTRY_CODE is : " + currentCountryCode);
        }

        handler = new Handler();

        countriesList = findViewById(R.id.list1);
        // A change duration of zero makes item updates redraw at once instead of cross-fading.
        countriesList.getItemAnimator().setChangeDuration(0);
        adapter = new CountriesAdapter(this, itemClickListener);
        countriesList.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        countriesList.setLayoutManager(layoutManager);

        FastScroller fastScroller = findViewById(R.id.fastscroll);
        fastScroller.setRecyclerView(countriesList);

        updateSettingsView = findViewById(R.id.update_settings);
        autoUpdateStatus = findViewById(R.id.update_automatically);

        // Reads the same preference that SplashActivity checks before it starts automatic database
        // updates.
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("key_auto_updating_databases_subscr_enabled", false)) {
            autoUpdateStatus.setText(R.string.auto_update_is_enabled_title);
            updateSettingsView.setBackgroundResource(R.color.subscription_bg);
        } else {
            autoUpdateStatus.setText(R.string.auto_update_is_not_enabled_title);
            updateSettingsView.setBackgroundResource(R.color.subscription_inactive_bg);
        }

        progressBar = findViewById(R.id.progressBar);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (toolbar != null) {
            ViewCompat.setOnApplyWindowInsetsListener(
                    toolbar,
                    new SwitchHandler(7));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        // May start a server fetch, if the one-minute limit allows it. onResume then starts a
        // database load, so cached countries can appear before the server answers.
        refreshCountries();
        Log.d(TAG, "after refreshCountriesTask");

        ColorConversion.applyOrientation(this,
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 8 : 7);

        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(3, this));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflaterOptions = getMenuInflater();
        menuInflaterOptions.inflate(R.menu.menu_updates, menu);

        MenuItem item = menu.findItem(R.id.action_search);

        // Assumes menu_updates gives action_search a SearchView action view; otherwise the cast or
        // the listener call fails.
        searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public final void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int i = item.getItemId();

        if (i == android.R.id.home) {
            // Goes through the back dispatcher so the BackPressHandler registered in onCreate
            // decides what happens.
            getOnBackPressedDispatcher().onBackPressed();
        } else if (i == R.id.action_refreshcountries) {
            refreshCountries();
        }
        // The superclass is called for every item, including the two handled above, and its result
        // is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        Log.d(TAG, "onResume");
        super.onPause();
    }

    @Override
    public final void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // Every return to the screen rebuilds the list from the database, so downloads that
        // finished elsewhere show up.
        loadCountriesFromDatabase();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
        outState.putString("state_country_code",
                currentCountryCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
        MultiServiceConnection connection = downloadConnection;
        Log.d("DownloadService", "bind");
        // Bound on every start and paired with the unbind in onStop while bound is true.
        bindService(new Intent(this, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }


    @Override
    public final void onStop() {
        Log.d(TAG, "onStop");
        if (bound) {
            Log.d(TAG, "onStop before unbind from service");
            unbindService(downloadConnection);
            bound = false;
        }
        super.onStop();
    }

    public final void loadCountriesFromDatabase() {
        Log.d(TAG, "loadDataFromDatabase");
        // restartLoader drops any running database load and starts a new one. forceLoad makes it
        // run now, even if the loader would not start loading on its own.
        getSupportLoaderManager().restartLoader(2, null, this).forceLoad();
    }

    public final void refreshCountries() {
        Log.d(TAG, "refreshCountriesTask");
        Log.d("CacheUtils", "canLoadCountries");
        // Countries are fetched from the server at most once a minute
        boolean canLoadCountries = System.currentTimeMillis() - RefreshCache.lastCountriesLoadTime > 60000L;
        if (canLoadCountries) {
            RefreshCache.lastCountriesLoadTime = System.currentTimeMillis();
        }
        LogHelper.logBoolean("canLoadCountries result: ", "CacheUtils", canLoadCountries);
        if (canLoadCountries) {
            Log.d(TAG, "refreshCountriesTask case 1");
            getSupportLoaderManager().restartLoader(1, null, this).forceLoad();
        } else {
            Log.d(TAG, "refreshCountriesTask case 2");
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Filtering already happens on every change, so submit returns false and leaves the
        // SearchView's own submit handling in place.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // The list is filtered on each keystroke through the adapter's Filter.
        adapter.getFilter().filter(newText);
        return true;
    }

    /**
     * Asks whether to download and install the country's database, then queues it in the bound
     * DownloadService.
     */
    public final void showDownloadDialog(final CountryItem item) {
        // Nothing opens while a dialog is already shown or before the download service has been
        // connected.
        if (dialog != null || downloadService == null) {
            return;
        }
        dialog = new AlertDialog.Builder(this)
                .setTitle(item.getName())
                .setMessage(R.string.download_country_question)
                .setPositiveButton(R.string.yes, (d, which) -> {
                    // dialog is cleared before the download is queued, so the next tap on a
                    // country can open a new dialog.
                    dialog = null;
                    downloadService.downloadCountry(item.mCountryCode);
                })
                .setNegativeButton(R.string.no, new DialogClickHandler(this, 2))
                .setOnCancelListener(d -> dialog = null)
                .show();
    }
}
