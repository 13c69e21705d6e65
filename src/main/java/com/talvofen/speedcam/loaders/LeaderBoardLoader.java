package com.talvofen.speedcam.loaders;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.google.common.cache.Cache;
import unnamed.UserProfile;
import com.talvofen.speedcam.export.leaderboard.LBRequest;
import com.talvofen.speedcam.export.leaderboard.LBResponse;
import unnamed.TopCategory;
import com.talvofen.speedcam.nework.LeaderBoardConnection;
import com.talvofen.speedcam.util.AuthUtils;
import com.talvofen.speedcam.util.CacheUtils;

import java.util.concurrent.Callable;

/**
 * Helps to load leader board info from server
 */
public class LeaderBoardLoader extends AsyncTaskLoader<LBResponse> {

    private static final String TAG = "LeaderBoardLoader";

    // Cache for leader boards
    private final Cache<LBRequest, LBResponse> mLBCache = CacheUtils.LBCache.getLbCache();

    // Parameters of loading
    private final TopCategory mode;
    private final int from;
    private final int portion;

    // Flag that indicates whether the cache should be bypassed
    private final boolean withoutCache;

    // Application context
    private final Context mContext;

    // Constructor
    public LeaderBoardLoader(Context context, TopCategory mode, int from, int portion, boolean withoutCache) {
        super(context);
        Log.d(TAG, "constructor");

        this.withoutCache = withoutCache;
        this.mContext = context;
        this.from = from;
        this.portion = portion;
        this.mode = mode;
    }

    /**
     * Loads server response
     */
    private LBResponse loadFromServer(LBRequest lbRequest) {
        Log.d(TAG, "loadFromServer");

        try {
            LeaderBoardConnection leaderBoardConnection = new LeaderBoardConnection();

            final LBResponse response = leaderBoardConnection.getLeaderBoard(mContext, lbRequest);
            // The connection logs its own errors and returns null, so a null reply is a failed
            // load. Failures are thrown so that the cache does not store them; loadInBackground
            // then returns its empty fallback.
            if (response == null) {
                throw new IllegalStateException("no leaderboard reply");
            }
            return response;

        } catch (Exception e) {
            Log.e(TAG, "loadFromServer error" , e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Method does the LB request to server
     * @return response wrapper
     */
    @Override
    public LBResponse loadInBackground() {
        Log.d(TAG, "loadInBackground");

        // MY_TOP and MY_COUNTRY_TOP need a logged-in user. Other modes run without one and send a
        // null country code.
        UserProfile mCurrentUser = AuthUtils.getLoggedUser(mContext);

        switch (mode) {

            case MY_TOP:
                if (mCurrentUser == null) {
                    Log.d(TAG, "loadInBackground case mCurrentUser == null");
                    // Returns null instead of an empty LBResponse, so callers must handle a null
                    // result.
                    return null;
                }

                break;

            case MY_COUNTRY_TOP:
                if (mCurrentUser == null || TextUtils.isEmpty(mCurrentUser.getCountryCode())) {
                    Log.d(TAG, "loadInBackground case currentUser.getCountryCode() == null");
                    // A missing user or an empty country code gives the same null result.
                    return null;
                }

                break;

            default:
                break;
        }

        Log.d(TAG, "currentUser.getCountryCode(): " + (mCurrentUser == null ? null : mCurrentUser.getCountryCode()));

        // This request keys the cache. The same mode, country, from and portion therefore reuse an
        // earlier reply.
        final LBRequest lbRequest = new LBRequest(mode, (mCurrentUser == null ? null : mCurrentUser.getCountryCode()), from, portion);

        // This fallback is returned if the cache lookup throws.
        LBResponse response = new LBResponse(lbRequest.lbType, null);
        try {

            if (withoutCache) {
                Log.d(TAG, "loadInBackground withoutCache is TRUE");
                // Neither reads nor stores the cache, so a forced reload leaves any cached entry
                // in place.
                response = loadFromServer(lbRequest);
            } else {
                Log.d(TAG, "loadInBackground withoutCache is FALSE");
                // Only a real reply is cached under this request; a failed load throws and leaves
                // the cache empty.
                response = mLBCache.get(lbRequest, new Callable<LBResponse>() {
                    @Override
                    public LBResponse call() throws Exception {
                        return loadFromServer(lbRequest);
                    }
                });
            }
        } catch (Exception e) {
            Log.d(TAG, "response error", e);
        }

        return response;
    }
}
