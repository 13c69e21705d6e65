/*
 * Runs one of two blocking startup checks for LandingActivity, picked by taskId, and returns a
 * Boolean typed as Any?. Task 0 asks RadarRepository whether any POI is stored. Any other id reads
 * the network country from TelephonyManager into the activity's definedCountryCode and subscribes
 * to a per-country messaging topic. It then returns true only when that country is not yet in the
 * database. Both paths block the calling thread with runBlocking, so call() belongs on a
 * background executor.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.talvofen.speedcam.LandingActivity
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Callable

class LandingTask(val activity: LandingActivity, val taskId: Int) : Callable<Any?> {
    override fun call(): Any? {
        val landingActivity = activity
        when (taskId) {
            0 -> {
                Log.d("LandingActivity", "handleStart :: checkIfAnyPoiExistsInDatabase RX call()")
                val repository = RadarRepository.getInstance(landingActivity.applicationContext)
                // PoiExistsCheck runs to completion here and its result is cast to Boolean, so a
                // non-Boolean result throws ClassCastException out of call().
                return runBlocking(EmptyCoroutineContext, PoiExistsCheck(repository)) as Boolean
            }

            else -> {
                return try {
                    landingActivity.definedCountryCode =
                        (landingActivity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso

                    Log.d("LandingActivity", "defineCurrentCountryAsyncTask defined: " + landingActivity.definedCountryCode)

                    if (!TextUtils.isEmpty(landingActivity.definedCountryCode)) {
                        Log.d("LandingActivity", "before saveLastDefinedCountryCode() to prefs")
                        val code = landingActivity.definedCountryCode
                        // The outer isEmpty check already rules out null and "", so this test only
                        // skips codes made purely of whitespace, such as " ".
                        if (code == null || code.trim().isNotEmpty()) {
                            // A failed topic subscription is only logged, so the database check
                            // below still runs.
                            try {
                                FirebaseMessaging.getInstance().subscribeToTopic("GEOCODER_COUNTRY_" + landingActivity.definedCountryCode!!.trim())
                            } catch (e: Exception) {
                                Log.e("LandingActivity", "error 2 subsribetoTopics", e)
                            }
                        }
                    }

                    Log.d("LandingActivity", "defineCurrentCountryAsyncTask countryCode is:" + landingActivity.definedCountryCode)
                    if (!TextUtils.isEmpty(landingActivity.definedCountryCode)) {
                        // Check whether the current country is already in the database
                        val repository = RadarRepository.getInstance(landingActivity.applicationContext)
                        val countryCode = landingActivity.definedCountryCode!!
                        val exists = if (countryCode.length == 0) {
                            false
                        } else {
                            runBlocking(EmptyCoroutineContext, countryExistsCheck(repository, countryCode)) as Boolean
                        }
                        // true tells the caller the country is missing from the database; every
                        // other path, including any exception caught below, gives false.
                        if (!exists) {
                            Log.d("LandingActivity", "defineCurrentCountryAsyncTask case need call snackbar")
                            return true
                        }
                    }

                    false
                } catch (e2: java.lang.Exception) {
                    Log.e("LandingActivity", "defineCurrentCountryAsyncTask  error:", e2)
                    false
                }
            }
        }
    }
}
