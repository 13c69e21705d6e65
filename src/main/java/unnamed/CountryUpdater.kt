/*
 * Pulls the country list from the server and mirrors it locally, updating countries whose
 * lowercased code is already stored and inserting the rest. Each lookup blocks the thread, but
 * each update or insert is started on the global scope without being awaited, so true can come
 * back before the writes finish.
 */
package unnamed

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import android.content.Context
import android.util.Log

import java.util.Locale

import kotlin.coroutines.EmptyCoroutineContext

object CountryUpdater {
    var isFetching = false

    @Synchronized
    fun fetchCountries(context: Context): Boolean {
        Log.d("UpdatesHelper", "fetchServerCountries")
        if (isFetching) {
            Log.d("UpdatesHelper", "fetchServerCountries exit because is running")
            return true
        }
        isFetching = true
        val serverCountries = ServerConnection(2).getServerCountries()
        if (serverCountries == null) {
            // Clears the flag so that a later call can try again after the server returns nothing.
            isFetching = false
            return false
        }
        Log.d("UpdatesHelper", "fetchServerCountries countryList.countries.size: " + serverCountries.countries.size)
        for (remoteCountry in serverCountries.countries) {
            // Codes are lowercased with a fixed locale before lookup, update and insert.
            val lowerCase = remoteCountry.countryCode.lowercase(Locale.ROOT)
            // A null lookup result means no row is stored for this code, which selects the insert
            // branch.
            val existing = runBlocking(
                EmptyCoroutineContext,
                FindCountryBlock(RadarRepository.getInstance(context), lowerCase)
            ) as String?
            if (existing != null) {
                GlobalScope.async(block = UpdateCountryBlock(RadarRepository.getInstance(context), lowerCase, remoteCountry.poiCount, remoteCountry.lastUpdateTime))
            } else {
                Log.d("UpdatesHelper", "fetchServerCountries insert new case")
                GlobalScope.async(block = InsertCountryBlock(RadarRepository.getInstance(context), lowerCase, remoteCountry.countryName, remoteCountry.poiCount, remoteCountry.lastUpdateTime))
            }
        }
        isFetching = false
        return true
    }
}
