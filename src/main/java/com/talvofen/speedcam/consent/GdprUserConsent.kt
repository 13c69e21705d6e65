/*
 * Runs the User Messaging Platform consent flow for an activity. It then starts ads and passes the
 * consent result to the IronSource, AppLovin and Unity ad SDKs. execute requests a consent info
 * update and shows the form if one is required. When the form is dismissed, it sets each SDK's
 * consent flag from canRequestAds. consentInformation is assigned in execute and read by its
 * callbacks.
 */
package com.talvofen.speedcam.consent

import android.app.Activity
import android.util.Log
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ironsource.mediationsdk.IronSource
import com.talvofen.speedcam.SCApplication
import com.unity3d.ads.metadata.MetaData

class GdprUserConsent {

    companion object {
        const val TAG = "SCGdprUserConsent"
    }

    /**
     * Assigned only in execute. Reading it before execute has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var consentInformation: ConsentInformation

    private fun initializeAdsSdk(activity: Activity) {
        Log.d(TAG, "initializeAdsSdk")
        // initAdmob runs only when the application object is an SCApplication; otherwise this
        // method only logs.
        if (activity.applicationContext is SCApplication) {
            Log.d(TAG, "initializeAdsSdk step 2")
            val application = activity.applicationContext as SCApplication
            application.initAdmob()
        }
    }

    fun execute(activity: Activity, callback: (needToRestartBillingClient : Boolean) -> Unit) {

        // These debug settings force EEA geography, but UMP applies them only on devices whose
        // hashed IDs are listed here.
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("807EB80ACAE97E719E08303FCFF21A1B")
            .addTestDeviceHashedId("D954EB85C8769A2C5F0A25EA5A3C7354")
            .build()

        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                Log.d(TAG, "OnConsentInfoUpdateSuccessListener called")

                // The dismissal handler calls callback(true) before any consent flag is set, even
                // when loadAndShowError is non-null. The caller therefore hears of completion
                // before the ad SDKs are updated.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    callback(true)
                    Log.d(TAG, "OnConsentFormDismissedListener called $loadAndShowError")

                    Log.d(
                        TAG,
                        "OnConsentFormDismissedListener canRequestAds:  " + consentInformation.canRequestAds()
                    )

                    if (consentInformation.canRequestAds()) {
                        Log.d(TAG, "case canRequestAds 1")
                        initializeAdsSdk(activity)
                    }
                    // Each mediation SDK gets the same value as canRequestAds, so refused or
                    // unresolved consent sends false to all three.
                    val hasUserConsent = consentInformation.canRequestAds()
                    IronSource.setConsent(hasUserConsent)
                    AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, activity)
                    val metaData = MetaData(activity)
                    metaData["privacy.consent"] = hasUserConsent
                    // The Unity privacy value takes effect only once the metadata is committed.
                    metaData.commit()
                }
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener { requestConsentError ->
                callback(true)
                Log.d(
                    TAG,
                    "onConsentInfoUpdateFailure called $requestConsentError"
                )
            }
        )

        // Runs right after the request is sent and uses consent stored from an earlier session, so
        // ads can start before the update finishes. Combined with the check in the dismissal
        // handler, initializeAdsSdk can run twice per execute call.
        if (consentInformation.canRequestAds()) {
            Log.d(TAG, "case canRequestAds 2")
            initializeAdsSdk(activity)
        }
    }

}
