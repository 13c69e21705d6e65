package unnamed

import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talvofen.speedcam.db.RadarRoomDatabase
import com.talvofen.speedcam.entity.CountryItem
import com.talvofen.speedcam.export.POIDelete
import com.talvofen.speedcam.export.POIEdit
import com.talvofen.speedcam.export.POIRating
import kotlinx.coroutines.CoroutineScope

/*
 * The queries of RadarRoomDatabase's DAOs that the app runs as coroutine blocks (runBlocking or
 * launch), each on the DAO of its table.
 */

private fun SQLiteConnection.changes(sql: String, bind: (SQLiteStatement) -> Unit): Int =
    prepare(sql).use { bind(it); it.step(); getTotalChangedRows(this) }

private fun <T> SQLiteConnection.rows(sql: String, read: (SQLiteStatement) -> T): List<T> =
    prepare(sql).use { statement ->
        val rows = ArrayList<T>()
        while (statement.step()) rows.add(read(statement))
        rows
    }

/** Whether the database holds any POI (LandingActivity offers the download when it holds none). */
class PoiExistsCheck(private val repository: RadarRepository) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        performSuspending(repository.database.poiDao.database, true, false) { connection ->
            connection.prepare("SELECT EXISTS(SELECT 1 FROM pois)").use { it.step() && it.getLong(0) != 0L }
        }
}

/** The country's code as the countries table holds it, or null. */
class FindCountryBlock(private val repository: RadarRepository, private val countryCode: String) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? =
        performSuspending(repository.database.countryDao.database, true, false, CountryQueries(countryCode, 0)) as String?
}

/** Whether the countries table holds the country. */
fun countryExistsCheck(repository: RadarRepository, countryCode: String): suspend (CoroutineScope) -> Boolean =
    { scope -> FindCountryBlock(repository, countryCode).invoke(scope) != null }

/** The server's POI count and update time of a known country. */
class UpdateCountryBlock(
    private val repository: RadarRepository,
    private val countryCode: String,
    private val serverAmount: Int,
    private val serverUpdateTime: Long,
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int =
        performSuspending(repository.database.countryDao.database, false, true) { connection ->
            connection.changes("UPDATE countries SET server_amount = ?, server_update_datetime = ? WHERE country_code = ?") {
                it.bindLong(1, serverAmount.toLong())
                it.bindLong(2, serverUpdateTime)
                it.bindText(3, countryCode)
            }
        }
}

/** A country the server lists and the database does not hold yet. */
class InsertCountryBlock(
    private val repository: RadarRepository,
    private val countryCode: String,
    private val countryName: String?,
    private val serverAmount: Int,
    private val serverUpdateTime: Long,
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int =
        performSuspending(repository.database.countryDao.database, false, true) { connection ->
            connection.changes("INSERT OR IGNORE INTO countries (country_code, country_name, server_amount, server_update_datetime) VALUES (?, ?, ?, ?)") {
                it.bindText(1, countryCode)
                if (countryName == null) it.bindNull(2) else it.bindText(2, countryName)
                it.bindLong(3, serverAmount.toLong())
                it.bindLong(4, serverUpdateTime)
            }
        }
}

/** Name, base version and status of a country after its cameras were loaded or removed. */
class UpdateCountryWriteTask(
    private val repository: RadarRepository,
    private val countryCode: String,
    private val countryName: String?,
    private val cameraBaseVersion: Int,
    private val status: CountryItem.Status,
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int =
        performSuspending(repository.database.countryDao.database, false, true) { connection ->
            connection.changes("UPDATE countries SET country_name = ?, version = ?, status = ? WHERE country_code = ?") {
                if (countryName == null) it.bindNull(1) else it.bindText(1, countryName)
                it.bindText(2, cameraBaseVersion.toString())
                it.bindText(3, status.name)
                it.bindText(4, countryCode)
            }
        }
}

/** The user's POIs waiting to be sent to the server (poi_pending). */
class PendingPoisQuery(private val repository: RadarRepository) : suspend (CoroutineScope) -> List<Poi> {
    override suspend fun invoke(scope: CoroutineScope): List<Poi> =
        performSuspending(repository.database.poiPendingDao.database, true, false) { connection ->
            connection.rows("SELECT longitude, latitude, type, speedlimit, dirtype, direction, _id, creatingTS, country_code, comment FROM poi_pending") {
                Poi(it.getDouble(0), it.getDouble(1), it.getLong(2).toInt(), it.getLong(3).toInt(), it.getLong(4).toInt(),
                    it.getLong(5).toInt(), it.getLong(6), it.getLong(7),
                    if (it.isNull(8)) null else it.getText(8), if (it.isNull(9)) null else it.getText(9))
            }
        }
}

/** Takes a POI that reached the server out of poi_pending. */
class DeletePendingPoi(private val repository: RadarRepository, private val poiId: Long) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int =
        performSuspending(repository.database.poiPendingDao.database, false, true) { connection ->
            connection.changes("DELETE FROM poi_pending WHERE _id = ?") { it.bindLong(1, poiId) }
        }
}

/** Ratings waiting to be sent to the server (rating_poi_pending). */
class PendingRatingsQuery(private val repository: RadarRepository) : suspend (CoroutineScope) -> List<POIRating> {
    override suspend fun invoke(scope: CoroutineScope): List<POIRating> =
        performSuspending(repository.database.ratingDao.primary as RadarRoomDatabase, true, false) { connection ->
            connection.rows("SELECT poi_id, poi_karma FROM rating_poi_pending") { POIRating(it.getLong(0), it.getLong(1).toInt()) }
        }
}

/** Takes a rating that reached the server out of rating_poi_pending. */
class DeletePendingRatingPoi(private val repository: RadarRepository, private val poiId: Long) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int =
        performSuspending(repository.database.ratingDao.primary as RadarRoomDatabase, false, true) { connection ->
            connection.changes("DELETE FROM rating_poi_pending WHERE poi_id = ?") { it.bindLong(1, poiId) }
        }
}

/** Deletes waiting to be sent to the server (delete_poi_pending). */
class PendingDeletesQuery(private val repository: RadarRepository) : suspend (CoroutineScope) -> List<POIDelete> {
    override suspend fun invoke(scope: CoroutineScope): List<POIDelete> =
        performSuspending(repository.database.pendingDao.database, true, false) { connection ->
            connection.rows("SELECT poi_id, is_online_poi, user_id, comment FROM delete_poi_pending") {
                POIDelete(it.getLong(0), it.getLong(1) != 0L, it.getText(2), if (it.isNull(3)) null else it.getText(3))
            }
        }
}

/** Takes a delete that reached the server out of delete_poi_pending; isOnlinePoi is 1 or 0. */
class DeletePendingPoiFlag(private val repository: RadarRepository, private val poiId: Long, private val isOnlinePoi: Int) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int =
        performSuspending(repository.database.pendingDao.database, false, true) { connection ->
            connection.changes("DELETE FROM delete_poi_pending WHERE poi_id = ? AND is_online_poi = ?") {
                it.bindLong(1, poiId)
                it.bindLong(2, isOnlinePoi.toLong())
            }
        }
}

/** Edits waiting to be sent to the server (edited_poi_pending). */
class PendingEditsQuery(private val repository: RadarRepository) : suspend (CoroutineScope) -> List<POIEdit> {
    override suspend fun invoke(scope: CoroutineScope): List<POIEdit> =
        performSuspending(repository.database.pendingDao.database, true, false) { connection ->
            connection.rows("SELECT edit_convert_type, poi_id, type, latitude, longitude, speedlimit, dirtype, direction, lines_bitmap, creatingTS, user_id FROM edited_poi_pending") {
                POIEdit(POIEdit.ConvertType.valueOf(it.getText(0)), it.getLong(1), it.getLong(2).toInt(), it.getDouble(3),
                    it.getDouble(4), it.getLong(5).toInt(), it.getLong(6).toInt(), it.getLong(7).toInt(),
                    if (it.isNull(8)) null else it.getLong(8).toInt(), if (it.isNull(9)) null else it.getLong(9),
                    if (it.isNull(10)) null else it.getText(10))
            }
        }
}

/** Takes an edit that reached the server out of edited_poi_pending. */
class EditPendingPoi(private val repository: RadarRepository, private val poiId: Long, private val convertType: String) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int =
        performSuspending(repository.database.pendingDao.database, false, true, PoiPendingDeleter(poiId, convertType)) as Int
}

/** The user's rating of a POI, kept in rating_history so the POI is shown as rated. */
class PoiRatingTask(
    private val repository: RadarRepository,
    private val poiId: Long,
    private val isOnlinePoi: Boolean,
    private val rating: Int,
    private val time: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        performSuspending(repository.database.cameraDao.database, false, true) { connection ->
            connection.changes("INSERT OR REPLACE INTO rating_history (poi_id, is_online_poi, poi_karma, update_datetime) VALUES (?, ?, ?, ?)") {
                it.bindLong(1, poiId)
                it.bindLong(2, if (isOnlinePoi) 1 else 0)
                it.bindLong(3, rating.toLong())
                it.bindLong(4, time)
            }
        }
    }
}

/** Queues the delete of a POI for the server (delete_poi_pending), one per POI and kind. */
suspend fun RadarRepository.addPendingDeletePoiSuspend(poiId: Long, isOnlinePoi: Boolean, userId: String, comment: String?): Int =
    performSuspending(database.pendingDao.database, false, true) { connection ->
        connection.changes("INSERT OR REPLACE INTO delete_poi_pending (poi_id, is_online_poi, user_id, comment) VALUES (?, ?, ?, ?)") {
            it.bindLong(1, poiId)
            it.bindLong(2, if (isOnlinePoi) 1 else 0)
            it.bindText(3, userId)
            if (comment == null) it.bindNull(4) else it.bindText(4, comment)
        }
    }

/** Deletes a POI of the server's from the database. */
suspend fun RadarRepository.deletePoi(poiId: Long): Int =
    performSuspending(database.poiDao.database, false, true) { connection ->
        connection.changes("DELETE FROM pois WHERE _id = ?") { it.bindLong(1, poiId) }
    }
