package unnamed

import androidx.room.util.performSuspending
import com.talvofen.speedcam.db.RadarRoomDatabase_Impl
import kotlinx.coroutines.CoroutineScope

class DatabaseTransactionLambda(
    val radarRepository: RadarRepository,
    val poiEntity: PoiEntity
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val radarDao = this.radarRepository.database.radarDao
        // Inserts through the POI insert adapter in a write transaction and gives the new row id.
        return performSuspending(radarDao.delegate as RadarRoomDatabase_Impl, false, true) { connection ->
            (radarDao.extra as DaoAdapter).insertAndReturnId(connection, poiEntity)
        }
    }
}
