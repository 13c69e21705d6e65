/*
 * Describes a configuration request: asset and version strings, client, device and network
 * details, a uid with its uidType, and a list of adapter entries. Each entry carries an id plus an
 * optional version and extras. Every top-level property is required and non-null.
 */
package io.bravovia.config.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.bravovia.identifier.IdentifierType
import io.bravovia.models.ClientInfo
import io.bravovia.models.DeviceInfo
import io.bravovia.models.DeviceNetwork
import io.bravovia.models.Extras

@JsonClass(generateAdapter = true)
data class ConfigRequest(
    @Json(name = "adapters") val adapters: List<ConfigRequest.Adapter>,
    @Json(name = "asset") val asset: String,
    @Json(name = "client") val client: ClientInfo,
    @Json(name = "device") val device: DeviceInfo,
    @Json(name = "network") val network: DeviceNetwork,
    @Json(name = "uid") val uid: String,
    @Json(name = "uidType") val uidType: IdentifierType,
    @Json(name = "version") val version: String
) {

  @JsonClass(generateAdapter = true)
  data class Adapter(
      @Json(name = "extras") val extras: Extras?,
      @Json(name = "id") val id: String,
      @Json(name = "version") val version: String?
  )
}
