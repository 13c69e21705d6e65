package unnamed

import androidx.room.util.performSuspending
import com.talvofen.speedcam.db.RadarRoomDatabase_Impl
import kotlinx.coroutines.CoroutineScope

/**
 * Queues the user's rating of a POI for the server: one row of rating_poi_pending, replacing an
 * earlier one of the same POI. Gives the row id.
 */
class RadarCleanupCoroutine(val repo: RadarRepository, val timePassed: Long, val shouldCleanUp: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val db = repo.database
        val dao = db.ratingDao
        // Carries timePassed and shouldCleanUp into the transaction.
        val rating = PendingRating(timePassed, shouldCleanUp)

        return performSuspending(dao.primary as RadarRoomDatabase_Impl, false, true) { connection ->
            (dao.secondary as DaoAdapter).insertAndReturnId(connection, rating)
        }
    }
}
