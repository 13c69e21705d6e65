/*
 * Picks one of several jobs by kind and reads the other fields through casts that fit that job.
 * Kinds 0 and 1 deliver activity results to a ResultRegistry: 0 hands a value to a registered
 * callback or stores it, and 1 turns an IntentSender failure into a result Intent. Kind 2 reports
 * an install result through a MediaSourceSetter. Any other kind, including the 3 set by the
 * secondary constructor, updates the saved user profile, sends it to the server, saves the reply
 * and ends by broadcasting whether that succeeded.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.preference.PreferenceManager
import android.util.Log
import java.io.Serializable

/**
 * Runs one of several small jobs, selected by [kind]; kind 3 syncs the user profile with the server.
 */
class BackgroundTask2(val context: Any?,
                      val updateSettings: Int,
                      val kind: Int,
                      val token: Any?) :
    Runnable {

    /**
     * Builds the profile sync job: the string becomes the token set on the profile, and i becomes
     * updateSettings, where only 1 turns on the settings refresh.
     */
    constructor(syncHelper: SyncHelper, context: Context, s: String, i: Int):
        this(
            context = context,
            updateSettings = i,
            kind = 3,
            token = s
    )

    override fun run() {
        when (kind) {

            0 -> {
                val callback = (token as ActivityResultHolder).value
                val k = updateSettings
                val cr = context as ResultRegistry

                // In this kind updateSettings carries a request code, and a code with no key drops
                // the result.
                val key = cr.requestCodeToKey[k]
                if (key == null) return

                val entry = cr.keyToCallbacks[key]
                val dispatcher = entry?.callback

                if (dispatcher != null) {
                    // Removing the key from toDispatch succeeds only once, so a callback gets a
                    // given key's result at most once.
                    if (cr.toDispatch.remove(key)) {
                        dispatcher.onActivityResult(callback)
                    }
                } else {
                    // With no callback registered, the result is kept under its key for later,
                    // replacing any earlier one, and the key's pending entry is cleared.
                    cr.pendingResults.remove(key)
                    cr.storedResults[key] = callback
                }
            }

            1 -> {
                val k = updateSettings
                val err = token as IntentSender.SendIntentException
                val reg = context as ResultRegistry

                val error = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        err
                    )
                // The failure is sent with result code 0 (Activity.RESULT_CANCELED), and the
                // exception travels in the intent's extras.
                reg.dispatchResult(k, 0, error)
            }

            2 -> {
                val sdk = updateSettings
                val request = token as Serializable
                // The context must be a SetterOwner whose setter is a MediaSourceSetter;
                // updateSettings is passed on unchanged as the first argument.
                val reg = (context as SetterOwner).setter as MediaSourceSetter
                reg.reportInstallResult(sdk, request)
            }

            else -> {
                Log.d("SyncUserManager", "new thread run(). Calling handleSyncUserOnServer()...")

                var success = false
                // Only the value 1 turns on the refresh; with any other value the profile's
                // settings, time zone and app version are sent as loaded.
                val updateSettings = updateSettings==1
                BillingLogger.log("handleSyncUserOnServer updateSettings: ", "SyncUserManager", updateSettings)

                val tokenVal = token as String
                val appCtx = context as Context

                // This reads the LiveData's current value synchronously; if none is set yet, it is
                // null and the sync is skipped.
                val userProfile = UserPreferences.getUserProfileLiveData(appCtx).value

                if (userProfile != null) {

                    Log.d("SyncUserManager", "handleSyncUserOnServer userProfile is OK")
                    userProfile.token = tokenVal

                    if (updateSettings) {

                        val settingsArray = AlertType.values()
                        val settingsIds = mutableListOf<Int>()

                        // Each alert type's preference is keyed by its enum name, and a type with
                        // no stored preference counts as enabled, so its typeValue is included.
                        for (alertType in settingsArray) {
                            if (PreferenceManager.getDefaultSharedPreferences(
                                    appCtx
                                )
                                    .getBoolean(alertType.name, true)
                            ) {
                                settingsIds.add(alertType.typeValue)
                            }
                        }
                        val result = settingsIds.toIntArray()

                        // The arguments are positional and must keep the order of the UserSettings
                        // constructor.
                        userProfile.userSettings = UserSettings(
                            UserPreferences.isMapLayerEnabled(9, appCtx),
                            UserPreferences.speedUnit(appCtx) == SpeedUnit.METRIC,
                            PreferenceManager.getDefaultSharedPreferences(appCtx)
                                .getBoolean("key_auto_brighntess_enabled", true),
                                PreferenceManager.getDefaultSharedPreferences(appCtx)
                                .getFloat("key_screen_brightness", 1.0f),
                            UserPreferences.isMapLayerEnabled(6, appCtx),
                            UserPreferences.isMapLayerEnabled(7, appCtx),
                            UserPreferences.isMapLayerEnabled(13, appCtx),
                            UserPreferences.isMapLayerEnabled(14, appCtx),
                            UserPreferences.isMapLayerEnabled(12, appCtx),
                            UserPreferences.isNightModeEnabled(appCtx),
                            result
                        )

                        // rawOffset leaves out daylight saving. The offset is sent both in
                        // milliseconds and in whole hours, and TimeUnit.convert truncates:
                        // 19,800,000 ms becomes 5 hours.
                        val timeZone = java.util.TimeZone.getDefault()
                        val offset = timeZone.rawOffset
                        val hours = java.util.concurrent.TimeUnit.HOURS.convert(
                            java.util.TimeZone.getDefault().rawOffset.toLong(),
                            java.util.concurrent.TimeUnit.MILLISECONDS
                        ).toInt()

                        userProfile.timeZoneOffsetMs = offset
                        userProfile.timeZoneOffsetHours = hours
                        var appVer = AppInfo.appVersion(appCtx )
                        userProfile.appVer = appVer;
                        Log.d("SyncUserManager", "userProfile getAppVer:" + userProfile.appVer)
                    }

                    // Only a non-null user from the server is saved and counts as success; a null
                    // reply leaves the stored profile unchanged.
                    val userFromServer = ServerConnection(2)
                        .authUser(userProfile,
                                appCtx, true)

                    if (userFromServer != null) {
                        Log.d("SyncUserManager", "handleSyncUserOnServer: response userFromServer != null. Saving to shared prefs it...")
                        UserPreferences.saveUserProfile(appCtx,
                            userFromServer,)
                        success = true;
                    } else {
                        Log.d("SyncUserManager", "handleSyncUserOnServer: response userFromServer is null. Exit ")
                    }

                } else {
                    Log.d("SyncUserManager", "handleSyncUserOnServer exit because userProfile is NULL or userProfile.syncUserSettings is FALSE")
                }

                // The broadcast goes out on both outcomes, including when no profile was loaded,
                // so listeners hear back unless an exception escapes earlier.
                SyncHelper.sendFinishBroadcast(appCtx, success)
            }
        }
    }


}
