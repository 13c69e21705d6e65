/*
 * Inserts a pending POI row through its DAO's insert adapter inside a Room transaction and returns
 * the new row id.
 */
package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl

private suspend fun databaseTransactionLambda2(
    cache: PoiPendingEntity,
    database: RadarRepository,
): Long? {
    val dao = database.database.poiPendingDao()
    // Runs the insert as a writable transaction
    return DatabaseUtils.runSuspending(
        dao.database as RadarRoomDatabase_Impl,
        { connection -> dao.insertAdapter.insertAndReturnId(connection, cache) },
        false,
        true,
    )
}
