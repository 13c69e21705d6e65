package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DatabaseTransactionLambda(
    val radarRepository: RadarRepository,
    val poiEntity: PoiEntity
) : suspend (LaunchScope) -> Any? {

    override suspend fun invoke(scope: LaunchScope): Any? {
        val poiDao = this.radarRepository.database.poiDao()
        val call = PoiDaoCall(poiDao, this.poiEntity, 5)
        // Suspends until RoomRunner finishes the DAO call, or returns its value directly if it
        // completes without suspending.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            RoomRunner.perform(poiDao.database as RadarRoomDatabase_Impl, continuation, call, false, true)
        }
    }
}
