/*
 * Supplies the concrete Room database: it hands out nine DAO-style objects on demand, builds the
 * open delegate and registers nine tables with the invalidation tracker. Each getter uses
 * double-checked locking on this instance. A fast unsynchronized read of a volatile field comes
 * first, then a second check under the shared monitor, so each object is built at most once and
 * every thread gets the same one. No auto-migrations or type converters are declared.
 */
package com.talvofen.speedcam.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ContinuationOwner;
import unnamed.DaoAdapter;
import unnamed.DaoRepository;
import unnamed.DelegatingHolder;
import unnamed.FragmentState;
import unnamed.JobCallback;
import unnamed.LocationCache;
import unnamed.RadarOpenDelegate;
import unnamed.TaggedDelegate;
import unnamed.TaggedHolder;
import unnamed.TrustAnchorHolder;

public final class RadarRoomDatabase_Impl extends RadarRoomDatabase {

    /**
     * Each field is volatile so that a reference written inside the synchronized block is visible
     * to the unsynchronized first check in its getter; null means not built yet.
     */
    public volatile FragmentState cameraDao;
    public volatile LocationCache countryDao;
    public volatile DaoRepository historyDao;
    public volatile ContinuationOwner poiDao;
    public volatile TrustAnchorHolder ratingDao;
    public volatile JobCallback poiPendingDao;
    public volatile TaggedHolder waitingDao;
    public volatile DelegatingHolder radarDao;
    public volatile TaggedDelegate pendingDao;

    @Override
    public final FragmentState getCameraDao() {
        // Fast path: once built, the object is returned without taking the lock.
        if (cameraDao != null) return cameraDao;
        synchronized (this) {
            // The second null check stops two threads that both missed the fast path from building
            // two instances; all getters lock the same monitor, so building one DAO briefly blocks
            // the others.
            if (cameraDao == null) cameraDao = new FragmentState(this);
            return cameraDao;
        }
    }

    @Override
    public final LocationCache getCountryDao() {
        if (countryDao != null) return countryDao;
        synchronized (this) {
            if (countryDao == null) countryDao = new LocationCache(this);
            return countryDao;
        }
    }

    @Override
    public final DaoRepository getHistoryDao() {
        if (historyDao != null) return historyDao;
        synchronized (this) {
            if (historyDao == null) {
                // Built by field assignment rather than a constructor; both fields are filled
                // before the volatile write, so a thread that sees historyDao non-null also sees
                // its database and holder set.
                DaoRepository repo = new DaoRepository();
                repo.database = this;
                repo.holder = new DaoAdapter(5);
                historyDao = repo;
            }
            return historyDao;
        }
    }

    @Override
    public final TaggedHolder getWaitingDao() {
        if (waitingDao != null) return waitingDao;
        synchronized (this) {
            if (waitingDao == null) waitingDao = new TaggedHolder(this);
            return waitingDao;
        }
    }

    @Override
    public final TaggedDelegate getPendingDao() {
        if (pendingDao != null) return pendingDao;
        synchronized (this) {
            if (pendingDao == null) pendingDao = new TaggedDelegate(this);
            return pendingDao;
        }
    }

    @Override
    public final TrustAnchorHolder getRatingDao() {
        if (ratingDao != null) return ratingDao;
        synchronized (this) {
            // Same publication order as getHistoryDao: primary and secondary are set before the
            // volatile field is written.
            if (ratingDao == null) {
                TrustAnchorHolder h = new TrustAnchorHolder();
                h.primary = this;
                h.secondary = new DaoAdapter(7);
                ratingDao = h;
            }
            return ratingDao;
        }
    }

    @Override
    public final JobCallback getPoiPendingDao() {
        if (poiPendingDao != null) return poiPendingDao;
        synchronized (this) {
            if (poiPendingDao == null) poiPendingDao = new JobCallback(this);
            return poiPendingDao;
        }
    }

    @Override
    public final ContinuationOwner getPoiDao() {
        if (poiDao != null) return poiDao;
        synchronized (this) {
            if (poiDao == null) poiDao = new ContinuationOwner(this);
            return poiDao;
        }
    }

    @Override
    public final DelegatingHolder getRadarDao() {
        if (radarDao != null) return radarDao;
        synchronized (this) {
            if (radarDao == null) radarDao = new DelegatingHolder(this);
            return radarDao;
        }
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        // Room calls this while opening the database; the delegate receives this instance.
        return new RadarOpenDelegate(this);
    }

    @Override
    public final List getAutoMigrations(Map linkedHashMap) {
        // No auto-migrations are supplied, and the map argument is not consulted.
        return new ArrayList();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so there are no shadow tables or views, and only the nine listed
        // tables are watched for changes.
        HashMap<String, String> shadowTables = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "pois", "countries", "history", "poi_pending", "rating_poi_pending", "delete_poi_pending", "edited_poi_pending", "waiting_poi", "rating_history");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each of the nine DAO classes maps to an empty list, meaning none of them requires a type
        // converter instance.
        HashMap<Class, List> typeConverters = new HashMap<>();
        typeConverters.put(DelegatingHolder.class, Collections.emptyList());
        typeConverters.put(FragmentState.class, Collections.emptyList());
        typeConverters.put(ContinuationOwner.class, Collections.emptyList());
        typeConverters.put(DaoRepository.class, Collections.emptyList());
        typeConverters.put(TrustAnchorHolder.class, Collections.emptyList());
        typeConverters.put(LocationCache.class, Collections.emptyList());
        typeConverters.put(TaggedDelegate.class, Collections.emptyList());
        typeConverters.put(JobCallback.class, Collections.emptyList());
        typeConverters.put(TaggedHolder.class, Collections.emptyList());
        return typeConverters;
    }
}
