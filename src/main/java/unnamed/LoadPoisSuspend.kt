package unnamed

import androidx.room.util.performSuspending

/**
 * Runs [CountryQueries] for [key] against the database behind the POI DAO: deletes the user's POI
 * of that local id and gives the number of rows deleted.
 */
suspend fun RadarRepository.loadPoisSuspend(key: String): Any? {
    val poiDao = database.poiDao
    return performSuspending(poiDao.database, false, true, CountryQueries(key, 2))
}
