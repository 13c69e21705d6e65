/*
 * Clears the stored "key_get_support_wear_on_device" preference when a connected-watches query
 * reports no watches, reaching the preferences through the settings fragment's application
 * context.
 */
package com.talvofen.speedcam;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;

import unnamed.ConnectedWatchesCallback;

public final class ConnectedWatchesListener implements ConnectedWatchesCallback {

    public final SettingsActivity.SettingsFragment fragment;

    public ConnectedWatchesListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConnectedWatches(ArrayList watches) {
        Log.d("SettingsActivity", "onConnectedWatches size is "+ watches.size());

        // An ArrayList size is never negative, so only an empty list removes the key; any watch at
        // all leaves the preference as it was.
        if (watches.size() <= 0) {
            Context context = fragment.getActivity().getApplicationContext();
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .remove("key_get_support_wear_on_device").apply();
        }
    }
}
