package com.talvofen.speedcam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvofen.speedcam.adapter.LeaderBoardAdapter;
import com.talvofen.speedcam.export.leaderboard.LBResponse;
import unnamed.FcmType;
import unnamed.TopCategory;
import com.talvofen.speedcam.loaders.LeaderBoardLoader;

/**
 * The leaderboard: the global top and the top of the user's country, as the server ranks them.
 * The range a push message names (top 50, 100, 500 or 1000) sets how many rows are asked for.
 */
public class LeaderBoardActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<LBResponse> {

    private static final String TAG = "LeaderBoardActivity";
    private static final String EXTRA_LB_TYPE = "extra_lb_type";
    private static final String EXTRA_RANGE = "extra_lb_range";
    private static final int DEFAULT_PORTION = 100;

    private LeaderBoardAdapter adapter;
    private ProgressBar progress;
    private TextView emptyText;
    private TopCategory mode;
    private int portion;
    private boolean withoutCache;

    public static void start(Context context) {
        context.startActivity(newIntent(context, TopCategory.TOP, null));
    }

    public static Intent newIntent(Context context, TopCategory lbType, FcmType range) {
        Intent intent = new Intent(context, LeaderBoardActivity.class);
        intent.putExtra(EXTRA_LB_TYPE, lbType);
        intent.putExtra(EXTRA_RANGE, range);
        return intent;
    }

    /** The push messages' name for newIntent. */
    public static Intent createIntent(Context context, TopCategory lbType, FcmType range) {
        return newIntent(context, lbType, range);
    }

    /**
     * The number of rows a range names: RATED_TO_TOP_500 and RATED_TO_COUNTRIES_500_TOP give 500.
     */
    static int portionOf(FcmType range) {
        if (range != null) {
            String digits = range.name().replaceAll("\\D", "");
            if (!digits.isEmpty()) {
                return Integer.parseInt(digits);
            }
        }
        return DEFAULT_PORTION;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.leaderboard_title);
        }
        TopCategory requested = (TopCategory) getIntent().getSerializableExtra(EXTRA_LB_TYPE);
        mode = requested == null || requested == TopCategory.MY_TOP ? TopCategory.TOP : requested;
        portion = portionOf((FcmType) getIntent().getSerializableExtra(EXTRA_RANGE));

        progress = findViewById(R.id.progress);
        emptyText = findViewById(R.id.empty_text);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeaderBoardAdapter(this, getApplicationContext());
        list.setAdapter(adapter);

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.leaderboard_top).setTag(TopCategory.TOP), mode == TopCategory.TOP);
        tabs.addTab(tabs.newTab().setText(R.string.leaderboard_my_country_top).setTag(TopCategory.MY_COUNTRY_TOP), mode == TopCategory.MY_COUNTRY_TOP);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mode = (TopCategory) tab.getTag();
                load(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                load(true);
            }
        });
        load(false);
    }

    /**
     * Loads the selected table; a reselected tab asks the server again past the cache.
     */
    private void load(boolean fresh) {
        Log.d(TAG, "load " + mode + " portion " + portion);
        withoutCache = fresh;
        progress.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        adapter.clear();
        LoaderManager.getInstance(this).restartLoader(0, null, this).forceLoad();
    }

    @NonNull
    @Override
    public Loader<LBResponse> onCreateLoader(int id, Bundle args) {
        return new LeaderBoardLoader(this, mode, 0, portion, withoutCache);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<LBResponse> loader, LBResponse response) {
        progress.setVisibility(View.GONE);
        if (response == null || response.list == null || response.list.isEmpty()) {
            // No user, no country in the profile, or no answer from the server.
            emptyText.setText(response == null && mode == TopCategory.MY_COUNTRY_TOP
                    ? R.string.leaderboard_needs_country : R.string.leaderboard_empty);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        adapter.load(response.list, response.lbType);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<LBResponse> loader) {
        adapter.clear();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
