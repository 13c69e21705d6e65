/*
 * Tags Crashlytics reports with the app's current state and records non-fatal errors. Each setter
 * writes one enum constant's name under its own fixed custom key. A later crash or recorded
 * exception carries the latest value for each key, and calling a setter again replaces the earlier
 * value. throwNonFatalException throws nothing: it wraps the message in an IllegalStateException
 * and passes it to Crashlytics.
 */
package com.talvofen.speedcam.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

object FirebaseUtils {

    @JvmStatic
    fun setFunctionalityKey(value: FirebaseKeys.Functionality) {
        // Stores the constant's declared name, such as RADAR_SERVICE, so renaming a constant
        // changes what reports show.
        crashlytics.setCustomKey(FUNCTIONALITY_KEY, value.name)
    }

    @JvmStatic
    fun setPartnerActionKey(value: FirebaseKeys.PartnerAction) {
        crashlytics.setCustomKey(PARTNER_ACTION_KEY, value.name)
    }

    @JvmStatic
    fun setPartnerTypeKey(value: FirebaseKeys.PartnerType) {
        crashlytics.setCustomKey(PARTNER_KEY, value.name)
    }

    @JvmStatic
    fun setUserActionKey(value: FirebaseKeys.UserAction) {
        crashlytics.setCustomKey(USERACTION_KEY, value.name)
    }

    @JvmStatic
    fun throwNonFatalException(string: String) {
        // The exception is only recorded, so the caller keeps running, and every recorded message
        // starts with the same prefix.
        FirebaseCrashlytics.getInstance()
            .recordException(IllegalStateException("=== SC non-fatal ===  $string"))
    }

    private const val COMMON_ACTION_KEY = "commonAction"
    private const val FUNCTIONALITY_KEY = "functionality"
    private const val PARTNER_ACTION_KEY = "partnerAction"
    private const val PARTNER_KEY = "partner"
    private const val USERACTION_KEY = "userAction"

    /**
     * Resolved once, when the object is first used, and shared by all four setters.
     */
    private val crashlytics = Firebase.crashlytics

    class FirebaseKeys {
        enum class UserAction {
            PARTNER_AGREE_BT,
            PARTNER_DECLINE_BT,
            PARTNER_CANCEL_BT,
            START,
            STOP,
            MAKE_PAYMENT,
            RESTORE_PURCHASES
        }

        enum class Functionality {
            PARTNERS_DIALOG,
            RADAR_SERVICE,
            BILLING,
            LEADERBOARD,
            MAP_MODE_SCREEN,
            RADAR_MODE_SCREEN
        }

        enum class PartnerAction {
            START_SDK,
            STOP_SDK
        }

        enum class PartnerType {
            MelnoVia,
            M2Catalist,
            Bravovia,
            Talvilor
        }
    }
}
