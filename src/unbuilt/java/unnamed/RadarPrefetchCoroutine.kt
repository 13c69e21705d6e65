package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl

suspend fun PoiDatabase.prefetch(
    since: Long,
    limit: Int
): Any? {
    // The DAO's database must be RadarRoomDatabase_Impl, or the cast throws.
    val dao = roomDatabase.radarDao()
    // Runs the DAO task in a write transaction
    return performDatabaseWork(dao.database as RadarRoomDatabase_Impl, RadarDaoTask(since, limit), false, true)
}
