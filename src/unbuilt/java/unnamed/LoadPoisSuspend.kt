package unnamed

import com.talvofen.speedcam.db.RadarRoomDatabase_Impl

/**
 * Returns the block that runs [CountryQueries] for [key] against the database behind the POI DAO.
 */
fun RadarRepository.LoadPoisSuspend(key: String): suspend TaskScope.() -> Any? = {
    val poiDao = database.poiDao()
    ConverterBase.performTransaction(poiDao.delegate as RadarRoomDatabase_Impl, CountryQueries(key, 2), false, true)
}
