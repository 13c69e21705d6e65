package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Room's insert adapters of RadarRoomDatabase, one per [kind]: 4 a PoiEntity into pois, 5 a
 * DetectionRecord into history, 6 a PoiEntity into waiting_poi, 7 a PendingRating into
 * rating_poi_pending. A key of 0 lets SQLite assign one.
 */
class DaoAdapter(@JvmField val kind: Int) : EntityInsertAdapter<Any>() {
    override fun createQuery(): String = when (kind) {
        4 -> "INSERT OR REPLACE INTO `pois` (`row_id`,`local_id`,`_id`,`country_code`,`latitude`,`longitude`,`type`,`speedlimit`,`dirtype`,`direction`,`coslat`,`coslng`,`sinlat`,`sinlng`,`update_datetime`,`poi_karma`,`is_my_poi`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        5 -> "INSERT OR ABORT INTO `history` (`history_id`,`poi_id`,`distance_to`,`update_datetime`) VALUES (nullif(?, 0),?,?,?)"
        6 -> "INSERT OR REPLACE INTO `waiting_poi` (`_id`,`latitude`,`longitude`,`direction`,`country_code`,`creatingTS`) VALUES (nullif(?, 0),?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `rating_poi_pending` (`poi_id`,`poi_karma`) VALUES (?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            4 -> {
                val poi = entity as PoiEntity
                statement.bindLong(1, poi.rowId)
                if (poi.localId == null) statement.bindNull(2) else statement.bindText(2, poi.localId)
                statement.bindLong(3, poi.id)
                statement.bindText(4, poi.countryCode)
                statement.bindDouble(5, poi.latitude)
                statement.bindDouble(6, poi.longitude)
                statement.bindLong(7, poi.type.toLong())
                statement.bindLong(8, poi.speedLimit.toLong())
                statement.bindLong(9, poi.dirType.toLong())
                statement.bindLong(10, poi.direction.toLong())
                statement.bindDouble(11, poi.cosLat)
                statement.bindDouble(12, poi.cosLng)
                statement.bindDouble(13, poi.sinLat)
                statement.bindDouble(14, poi.sinLng)
                statement.bindLong(15, poi.updateTime)
                statement.bindLong(16, poi.rating.toLong())
                statement.bindLong(17, poi.isMyPoi.toLong())
            }
            5 -> {
                val record = entity as DetectionRecord
                statement.bindLong(1, 0)
                statement.bindLong(2, record.poiId)
                statement.bindDouble(3, record.distance.toDouble())
                statement.bindLong(4, record.time)
            }
            6 -> {
                val poi = entity as PoiEntity
                statement.bindLong(1, poi.rowId)
                statement.bindDouble(2, poi.latitude)
                statement.bindDouble(3, poi.longitude)
                statement.bindLong(4, poi.direction.toLong())
                statement.bindText(5, poi.countryCode)
                statement.bindLong(6, poi.updateTime)
            }
            else -> {
                val rating = entity as PendingRating
                statement.bindLong(1, rating.poiId)
                statement.bindLong(2, rating.karma.toLong())
            }
        }
    }
}

/** A POI detected on the road: one row of history. */
data class DetectionRecord(val poiId: Long, val time: Long, val distance: Float)

/** A rating of a POI waiting to reach the server: one row of rating_poi_pending. */
data class PendingRating(val poiId: Long, val karma: Int)
