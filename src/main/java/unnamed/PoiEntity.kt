/*
 * Maps each row of the Room "pois" table, which holds a POI's position, type, speed limit,
 * direction data, update time and rating, plus the sines and cosines of its latitude and
 * longitude, stored ready for later reads.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * rowId 0 lets Room generate the key on insert, separate from the POI's own _id, and localId and
 * isMyPoi default to null and 0.
 */
@Entity(tableName = "pois")
data class PoiEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    val rowId: Long = 0,
    @ColumnInfo(name = "local_id")
    val localId: String? = null,
    @ColumnInfo(name = "_id")
    val id: Long,
    @ColumnInfo(name = "country_code")
    val countryCode: String,
    val latitude: Double,
    val longitude: Double,
    val type: Int,
    @ColumnInfo(name = "speedlimit")
    val speedLimit: Int,
    @ColumnInfo(name = "dirtype")
    val dirType: Int,
    val direction: Int,
    @ColumnInfo(name = "coslat")
    val cosLat: Double,
    @ColumnInfo(name = "coslng")
    val cosLng: Double,
    @ColumnInfo(name = "sinlat")
    val sinLat: Double,
    @ColumnInfo(name = "sinlng")
    val sinLng: Double,
    @ColumnInfo(name = "update_datetime")
    val updateTime: Long,
    @ColumnInfo(name = "poi_karma")
    val rating: Int,
    @ColumnInfo(name = "is_my_poi")
    val isMyPoi: Int = 0
)
