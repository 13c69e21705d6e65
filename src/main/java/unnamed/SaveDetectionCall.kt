package unnamed

import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope

/**
 * Saves a hazard that the radar detected as one row of the history table and gives its row id.
 */
class SaveDetectionCall(
    val radarRepository: RadarRepository,
    val record: DetectionRecord
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val historyDao = radarRepository.database.historyDao
        return performSuspending(historyDao.database!!, false, true) { connection ->
            historyDao.holder!!.insertAndReturnId(connection, record)
        }
    }
}
