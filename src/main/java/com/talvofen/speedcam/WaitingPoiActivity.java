package com.talvofen.speedcam;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.talvofen.speedcam.fragment.WaitingPoiFragment;

import unnamed.SwitchHandler;

/**
 * The POIs recorded while driving, waiting to be confirmed: holds WaitingPoiFragment.
 */
public class WaitingPoiActivity extends AppCompatActivity {

    private static final String FRAGMENT_TAG = "waiting_poi";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_poi);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.waiting_poi_container), new SwitchHandler(8));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.wating_poi_page_title);
        }
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.waiting_poi_container, new WaitingPoiFragment(), FRAGMENT_TAG)
                    .commit();
        }
    }

    /** Shows how many POIs wait. */
    public void setSubtitle(int count) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(getString(R.string.wating_poi_page_subtitle, count));
        }
    }

    /** Explains what the waiting POIs are and what can be done with them. */
    public void showHelp() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.wating_poi_page_title)
                .setMessage(R.string.wating_poi_help)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
