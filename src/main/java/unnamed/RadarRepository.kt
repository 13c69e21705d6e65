/*
 * Gives the app one shared RadarRepository over a single Room RadarRoomDatabase and converts
 * between stored PoiEntity rows and Poi objects. getInstance builds the database once under
 * RadarRoomDatabase.lock and publishes the repository through an AtomicReference. The write
 * methods then block the caller while a suspend task runs against that database. poiFromCursor
 * turns a raw cursor row into a PoiEntity and toRadarPoi turns an entity into a Poi. addNewPoi
 * goes the other way and stores precomputed sines and cosines with each point.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.room.Room
import com.talvofen.speedcam.db.RadarRoomDatabase
import com.talvofen.speedcam.entity.CountryItem
import kotlinx.coroutines.runBlocking
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

public class RadarRepository(val database: RadarRoomDatabase) {
    public companion object {
        @JvmField
        val instance: AtomicReference<RadarRepository?> = AtomicReference()

        /**
         * Reads the row at the cursor's current position; a missing column or any other exception
         * gives null instead of a partial entity, so callers must skip null results.
         */
        fun poiFromCursor(repository: RadarRepository, cursor: Cursor): PoiEntity? {
            return try {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow("row_id"))
                val remoteId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                val localId = cursor.getString(cursor.getColumnIndexOrThrow("local_id"))
                val codeCountry = cursor.getString(cursor.getColumnIndexOrThrow("country_code"))
                val poiLatitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
                val poiLongitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
                val poiType = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
                val poiSpeedLimit = cursor.getInt(cursor.getColumnIndexOrThrow("speedlimit"))
                val poiDirType = cursor.getInt(cursor.getColumnIndexOrThrow("dirtype"))
                val poiDirection = cursor.getInt(cursor.getColumnIndexOrThrow("direction"))
                val cosLat = cursor.getDouble(cursor.getColumnIndexOrThrow("coslat"))
                val cosLng = cursor.getDouble(cursor.getColumnIndexOrThrow("coslng"))
                val sinLat = cursor.getDouble(cursor.getColumnIndexOrThrow("sinlat"))
                val sinLng = cursor.getDouble(cursor.getColumnIndexOrThrow("sinlng"))
                val updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("update_datetime"))
                val rating = cursor.getInt(cursor.getColumnIndexOrThrow("poi_karma"))
                val isMy = cursor.getInt(cursor.getColumnIndexOrThrow("is_my_poi"))
                // The entity takes localId before remoteId, the reverse of the order they are read
                // from the cursor.
                PoiEntity(id, localId, remoteId, codeCountry, poiLatitude, poiLongitude, poiType, poiSpeedLimit, poiDirType, poiDirection, cosLat, cosLng, sinLat, sinLng, updateTime, rating, isMy)
            } catch (unused: Exception) {
                null
            }
        }

        /**
         * Example: 180.0 gives PI and 90.0 gives PI / 2.
         */
        fun toRadians(degrees: Double): Double = (degrees * PI) / 180.0

        fun toRadarPoi(entity: PoiEntity): Poi {
            // Poi takes longitude before latitude, the reverse of PoiEntity's order.
            val poi = Poi(entity.id, entity.longitude, entity.latitude, entity.type, entity.speedLimit, entity.dirType, entity.direction, entity.updateTime)
            // isMyPoi is stored as an Int flag, and only the value 1 marks the user's own point.
            poi.setMineOwnPoi(entity.isMyPoi == 1)
            poi.setLocalId(entity.localId)
            poi.setRating(entity.rating)
            return poi
        }

        @JvmStatic
        public fun getInstance(context: Context): RadarRepository {
            // The database is built from the application context so the singleton holds no
            // activity.
            fun buildDatabase(context: Context): RadarRoomDatabase {
                val it = context.applicationContext
                val builderOfType = Room.databaseBuilder(it, RadarRoomDatabase::class.java, "speedcam_db18")
                // When no migration path exists, Room recreates the database on both upgrade and
                // downgrade instead of throwing.
                builderOfType.fallbackToDestructiveMigration(false)
                builderOfType.fallbackToDestructiveMigrationOnDowngrade(false)
                return builderOfType.build() as RadarRoomDatabase
            }

            val current = instance.get()
            if (current != null) {
                return current
            }
            // Double-checked: a lock-free read first, then a second read under
            // RadarRoomDatabase.lock, so two threads cannot both build the database.
            val building2 = RadarRoomDatabase.instance ?: synchronized(RadarRoomDatabase.lock) {
                RadarRoomDatabase.instance ?: buildDatabase(context).also { RadarRoomDatabase.instance = it }
            }
            val building = RadarRepository(building2)
            // If another thread published first, compareAndSet fails and the loop ends because the
            // reference is no longer null; that thread's repository is returned and the local one
            // is dropped.
            do {
                if (instance.compareAndSet(null, building)) {
                    return building
                }
            } while (instance.get() == null)
            return instance.get()!!
        }

    }



    public fun addNewPoi(poi: Poi, isMyPoi: Boolean): Long {
        // Only points created by the user get a random UUID as local id; all others keep null.
        val uuid = if (isMyPoi) UUID.randomUUID().toString() else null

        // The country code is stored as "-", and the trig columns hold cos and sin of latitude and
        // longitude in radians; for example, latitude 60 gives coslat 0.5 and sinlat about 0.866.
        val newEntity = PoiEntity(
            0,
            uuid,
            poi.mId,
            "-",
            poi.mLat,
            poi.mLon,
            poi.mType,
            poi.mSpeedLimit,
            poi.mDirType,
            poi.mDirection,
            cos(toRadians(poi.mLat)),
            cos(toRadians(poi.mLon)),
            sin(toRadians(poi.mLat)),
            sin(toRadians(poi.mLon)),
            poi.updateDateTime,
            poi.rating,
            if (isMyPoi) 1 else 0
        )
        // Blocks until DatabaseTransactionLambda returns, then reads its result as a Number and
        // widens it to Long as the new row id.
        val addedPOIRowId = (runBlocking(EmptyCoroutineContext, DatabaseTransactionLambda(this, newEntity)) as Number).toLong()

        val newLocalId = uuid
        Log.d("RadarRepository", "addNewPOIExt isMyPoi:${isMyPoi} newLocalId:${newLocalId} rowId:${addedPOIRowId}")
        return addedPOIRowId
    }

    public fun updateCountry(
        countryCode: String,
        countryName: String?,
        cameraBaseVersion: Int,
        status: CountryItem.Status
    ) {
        // Blocks the caller until UpdateCountryWriteTask finishes; an exception thrown by the task
        // propagates out of runBlocking.
        val future = UpdateCountryWriteTask(this, countryCode, countryName, cameraBaseVersion, status)
        runBlocking(block = future)
    }

}
