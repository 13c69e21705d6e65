/*
 * Finds stored points of interest within a radius of a coordinate and returns them newest first.
 * query inlines the centre's sines and cosines into SQL that scores each row against its stored
 * coslat, coslng, sinlat and sinlng columns. It then runs the query on the repository's database
 * and converts each cursor row.
 */
package unnamed

import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope

class NearbyPoiQuery(
    @JvmField val repository: RadarRepository,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val radius: Double,
    @JvmField val limit: Int
) : suspend (CoroutineScope) -> LinkedList<Any?> {

    /**
     * The scope argument is ignored, so calling the object simply runs query.
     */
    override suspend fun invoke(scope: CoroutineScope): LinkedList<Any?> = query()

    suspend fun query(): LinkedList<Any?> {
        val klass = RadarRepository.instance
        val cosLat = Math.cos(RadarRepository.toRadians(latitude))
        val sinLat = Math.sin(RadarRepository.toRadians(latitude))
        val cosLng = Math.cos(RadarRepository.toRadians(longitude))
        val sinLng = Math.sin(RadarRepository.toRadians(longitude))
        // Cosine of the search radius taken as an angle on a sphere of radius 6371
        val cosRadius = Math.cos(radius / 6371.0)
        // A limit of zero or below adds no LIMIT clause and returns every match; limit 20 yields
        // "LIMIT 20".
        val str = if (limit > 0) {
            "LIMIT $limit"
        } else {
            ""
        }
        val stringBuilder = StringBuilder("\n                SELECT row_id as row_id, _id, local_id, country_code, latitude, longitude, \n                       type, speedlimit, dirtype, direction, coslat, coslng, sinlat, sinlng,\n                       update_datetime, poi_karma, is_my_poi,\n                       (")
        stringBuilder.append(cosLat)
        stringBuilder.append(" * coslat * (coslng * ")
        stringBuilder.append(cosLng)
        stringBuilder.append(" + sinlng * ")
        stringBuilder.append(sinLng)
        stringBuilder.append(") + ")
        stringBuilder.append(sinLat)
        // The distance expression is the cosine of the angle between the centre and the row, which
        // grows as the row gets closer and equals 1 at the centre itself, so rows are kept when it
        // is at least cosRadius.
        stringBuilder.append(" * sinlat) AS distance\n                FROM pois\n                WHERE distance >= ")
        stringBuilder.append(cosRadius)
        stringBuilder.append("\n                ")
        stringBuilder.append("\n                \n                ORDER BY update_datetime DESC\n                ")
        val innerQuery = stringBuilder.append(str).append("\n            ").toString().trimIndent()
        val database = repository.database
        val sql = "SELECT * FROM (" + innerQuery + ")"
        // These checks run before the blocking query, which must not run on the main thread or
        // inside a suspending transaction.
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        val cursor = database.openHelper.writableDatabase.query(SimpleSQLiteQuery(sql, arrayOf<Any?>()))
        return cursor.use {
            val linkedList = LinkedList<Any?>()
            while (cursor.moveToNext()) {
                val row = RadarRepository.poiFromCursor(repository, cursor)
                // Rows that poiFromCursor returns as null are skipped, so the list can be shorter
                // than the cursor.
                if (row != null) {
                    linkedList.add(RadarRepository.toRadarPoi(row))
                }
            }
            linkedList
        }
    }
}
