package com.talvofen.speedcam;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.BackgroundTask3;
import unnamed.HistoryAdapter;

/**
 * The POIs the radar detected, newest first, with the distance each was passed at.
 */
public class HistoryActivity extends AppCompatActivity {

    public HistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.history_page_title);
        }
        historyAdapter = new HistoryAdapter(this, this);
        ListView list = findViewById(R.id.history_list);
        list.setEmptyView(findViewById(R.id.history_empty));
        list.setAdapter(historyAdapter);
        new BackgroundTask3(this, 0).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_clear_history) {
            new BackgroundTask3(this, 1).execute();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
