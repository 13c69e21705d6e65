package com.talvofen.speedcam.db

import androidx.room.RoomDatabase
import unnamed.ContinuationOwner
import unnamed.DaoRepository
import unnamed.DelegatingHolder
import unnamed.FragmentState
import unnamed.JobCallback
import unnamed.LocationCache
import unnamed.TaggedDelegate
import unnamed.TaggedHolder
import unnamed.TrustAnchorHolder

/**
 * The app's Room database in the file speedcam_db18, which the content provider's
 * RadarSQLiteOpenHelper opens too; Room's generated RadarRoomDatabase_Impl builds each DAO once.
 */
abstract class RadarRoomDatabase : RoomDatabase() {
    abstract val cameraDao: FragmentState
    abstract val countryDao: LocationCache
    abstract val historyDao: DaoRepository
    abstract val poiDao: ContinuationOwner
    abstract val ratingDao: TrustAnchorHolder
    abstract val poiPendingDao: JobCallback
    abstract val waitingDao: TaggedHolder
    abstract val radarDao: DelegatingHolder
    abstract val pendingDao: TaggedDelegate

    override fun clearAllTables() = performClear(false, "pois", "countries", "history", "poi_pending",
        "rating_poi_pending", "delete_poi_pending", "edited_poi_pending", "waiting_poi", "rating_history")

    companion object {
        /** The one database of the process, built by RadarRepository.getInstance under [lock]. */
        @JvmField
        @Volatile
        var instance: RadarRoomDatabase? = null

        @JvmField
        val lock = Any()
    }
}
