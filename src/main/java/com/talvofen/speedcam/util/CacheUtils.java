/*
 * Keeps process-wide static state that every caller shares: a small expiring cache and a gate that
 * allows loading countries at most once per minute.
 */
package com.talvofen.speedcam.util;

import android.util.Log;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

public class CacheUtils {
    private static final String TAG = "CacheUtils";

    /**
     * Small cache whose entries expire a few minutes after being written
     * */
    public static class LBCache {
        /**
         * Maximum number of cached entries
         * */
        private static final long MAX_CACHE_SIZE = 5;
        private static final long CACHE_TIME_MINUTES = 5;
        /**
         * The Guava cache holds at most five entries and drops each one five minutes after it was
         * written; it is raw-typed, so keys and values are Object.
         */
        private static final Cache sLbCache = CacheBuilder.newBuilder()
                .maximumSize(MAX_CACHE_SIZE)
                .expireAfterWrite(CACHE_TIME_MINUTES, TimeUnit.MINUTES)
                .build();
        public static Cache getLbCache() {
            return sLbCache;
        }
    }

    private static final long LOAD_COUNTIES_CACHE_TIME_MS = 1000 * 60L;
    private static long sLastTimeCountriesLoaded = 0;
    public static boolean canLoadCountries() {
        Log.d(TAG, "canLoadCountries");
        // The first call sees a zero timestamp and passes; each true result stamps the current
        // time, so calls within the next 60000 ms return false.
        boolean result = (System.currentTimeMillis() - sLastTimeCountriesLoaded) > LOAD_COUNTIES_CACHE_TIME_MS; 
        if (result) {
            sLastTimeCountriesLoaded = System.currentTimeMillis();
        }
        Log.d(TAG, "canLoadCountries result: " + result);
        return result;
    }
}
