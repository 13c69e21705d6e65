/*
 * Rewrites each outgoing request so it carries JSON, no-cache, device and user headers, then
 * passes it down the chain. The method and body are copied onto a new builder and the fixed
 * headers are set. The optional headers come from UserPreferences: the ads id becomes deviceid,
 * and the stored profile's firebaseId becomes user_id. When sendSecureKey is true, the firebaseId
 * is also sent in encrypted form as secure_key.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.io.IOException

class HeaderInterceptor(
    private val context: Context,
    private val sendSecureKey: Boolean
) : Transformer2 {
    @Throws(IOException::class)
    override fun transform(chain: Request): Response2 {
        Log.d(ApiClientFactory.TAG, "intercept")
        val request = chain.request
        val newBuilder = request.newBuilder()
        (newBuilder.headers as HeadersBuilder).set("Accept", "application/json")
        (newBuilder.headers as HeadersBuilder).set("Content-type", "application/json")
        // Reapplies the original method and body so that only the headers differ from the incoming
        // request.
        newBuilder.method(request.method, request.body as HttpBody)

        (newBuilder.headers as HeadersBuilder).set("Cache-Control", "no-cache")
        val applicationContext = context
        // deviceid is left out when the ads id is null or empty.
        val device_id = UserPreferences.getAdsId(applicationContext)
        if (!TextUtils.isEmpty(device_id))
            (newBuilder.headers as HeadersBuilder).set("deviceid", device_id)
        (newBuilder.headers as HeadersBuilder).set("user_agent", "Android")

        if (sendSecureKey) {
            val userProfile: UserProfile? = UserPreferences.getUserProfileLiveData(applicationContext).getValue()
            if (userProfile != null && !TextUtils.isEmpty(userProfile.firebaseId)) {
                // The key is the firebaseId plus the suffix "Android". It is encrypted and then
                // Base64-encoded. If encryption throws or returns null, encodedValue stays null.
                val secureKey = userProfile.firebaseId + "Android"
                var encodedValue: String? = null
                try {
                    val bytes = CryptoUtils.encryptHttpHeaderValue(
                        applicationContext,
                        secureKey
                    )
                    if (bytes != null)
                        encodedValue = Base64.encodeToString(bytes, 2)

                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }

                (newBuilder.headers as HeadersBuilder).set("secure_key", encodedValue)
            }
        }

        // Reads the profile again, apart from sendSecureKey, so user_id is sent whenever a
        // non-empty firebaseId exists.
        val userProfile: UserProfile? = UserPreferences.getUserProfileLiveData(applicationContext).getValue()
        if (userProfile != null && !TextUtils.isEmpty(userProfile.firebaseId)) {
            val firebaseId = userProfile.firebaseId
            (newBuilder.headers as HeadersBuilder).set("user_id", firebaseId)
        }

        Log.d(ApiClientFactory.TAG, "intercept all headers set")

        // Only the rebuilt request goes on; the original request object is left as it was.
        return chain.proceed(newBuilder.build())
    }
}
