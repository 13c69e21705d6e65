/*
 * Reads an Int from the repository's database as a suspending call. With a null id it runs one
 * query block; with an id it passes that id in an IdQueryBlock.
 */
package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun RadarRepository.pendingPoiCount(poiId: Long?): Int {
    return if (poiId == null) {
        // A result from the database call that is not a Number throws ClassCastException at the
        // cast.
        val dao = database.radarDao()
        // the database call takes the current continuation directly
        (suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            DatabaseCalls.performSuspending(dao.roomDatabase as RadarRoomDatabase_Impl, continuation, QueryBlock(24), false, true)
        } as Number).toInt()
    } else {
        val dao = database.radarDao()
        (suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            DatabaseCalls.performSuspending(dao.roomDatabase as RadarRoomDatabase_Impl, continuation, IdQueryBlock(poiId, 4), false, true)
        } as Number).toInt()
    }
}
