/*
 * Keeps one EventHistoryStore per key string, creating each lazily on first request and reusing it
 * afterwards.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Cache of [EventHistoryStore] instances organized by key.
 */
public final class PerKeyCache {

  public final StorageProvider mStorageSupplier;
  public final HashMap<String, EventHistoryStore> mStores = new HashMap<>(); // instances by key

  public PerKeyCache(Context appContext, StorageProvider storageSupplier) {
    mStorageSupplier = storageSupplier;
  }

  /**
   * Synchronization makes concurrent callers with the same key share one store; a null key works,
   * because HashMap accepts it.
   */
  public final synchronized EventHistoryStore getOrCreate(String firebaseAppID) {
    if (!mStores.containsKey(firebaseAppID)) {
      mStores.put(firebaseAppID, new EventHistoryStore(mStorageSupplier, firebaseAppID));
    }
    return mStores.get(firebaseAppID);
  }
}
