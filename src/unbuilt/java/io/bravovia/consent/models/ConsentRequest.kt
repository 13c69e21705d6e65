/*
 * Holds the body of a consent request, which pairs an asset name and its ConsentData with a device
 * uid. create fills the uid from IdentifierManager.fetch and must await that call, so create is a
 * suspend function.
 */
package io.bravovia.consent.models

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.bravovia.identifier.IdentifierManager

/**
 * The JSON keys equal the property names, and all three properties are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class ConsentRequest(
    @Json(name = "asset") val asset: String,
    @Json(name = "consent") val consent: ConsentData,
    @Json(name = "uid") val uid: String
) {

    companion object {
        /** Builds a request for the given asset, tagged with the device identifier. */
        suspend fun create(
            context: Context,
            name: String,
            consent: ConsentData
        ) = ConsentRequest(
                name,
                consent,
                IdentifierManager.fetch(context).id
        )
    }
}
