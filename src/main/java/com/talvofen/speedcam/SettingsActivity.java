package com.talvofen.speedcam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.common.api.GoogleApi;

import java.util.ArrayList;

import unnamed.WearMessageClient;

/**
 * The preferences screen. res/xml/preferences.xml holds the keys that the app reads: push
 * notifications, the radar's auto start, the speed unit and the watch support.
 */
public class SettingsActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
            // The watch support stays on only while a watch is connected.
            ConnectedWatchesListener listener = new ConnectedWatchesListener(this);
            new WearMessageClient(requireContext(), GoogleApi.Settings.DEFAULT_SETTINGS).getConnectedNodes()
                    .addOnSuccessListener(nodes -> listener.onConnectedWatches(new ArrayList<>(nodes)));
        }
    }
}
