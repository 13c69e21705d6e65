/*
 * Reads and writes ConfigRequest as a JSON object with eight required keys, and hands nested
 * values to adapters obtained from Moshi. fromJson collects each key into a nullable local and
 * builds ConfigRequest only after the object is closed, so a missing key fails only once the whole
 * object has been consumed. toJson writes the keys in a fixed order. Entries of the adapters list
 * go through Moshi's adapter for ConfigRequest.Adapter.
 */
package io.bravovia.config.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util

import io.bravovia.identifier.IdentifierType
import io.bravovia.models.ClientInfo
import io.bravovia.models.DeviceInfo
import io.bravovia.models.DeviceNetwork

class ConfigRequestJsonAdapter(

  moshi: Moshi

) : JsonAdapter<ConfigRequest>() {

  /**
   * The index in this list is the value selectName returns, so the cases in fromJson must follow
   * the same order. Any unlisted key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adapters", "asset", "client",
      "device", "network", "uid", "uidType", "version")

  private val listOfAdapterAdapter: JsonAdapter<List<ConfigRequest.Adapter>> =
      moshi.adapter(newParameterizedType(List::class.java, ConfigRequest.Adapter::class.java),
      emptySet(), "adapters")

  /**
   * One string adapter is shared by asset, uid and version.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "asset")

  private val clientInfoAdapter: JsonAdapter<ClientInfo> = moshi.adapter(ClientInfo::class.java,
      emptySet(), "client")

  private val deviceInfoAdapter: JsonAdapter<DeviceInfo> = moshi.adapter(DeviceInfo::class.java,
      emptySet(), "device")

  private val deviceNetworkAdapter: JsonAdapter<DeviceNetwork> =
      moshi.adapter(DeviceNetwork::class.java, emptySet(), "network")

  private val identifierTypeAdapter: JsonAdapter<IdentifierType> =
      moshi.adapter(IdentifierType::class.java, emptySet(), "uidType")

  override fun fromJson(reader: JsonReader): ConfigRequest {
    reader.beginObject()
    var adapters: List<ConfigRequest.Adapter>? = null
    var asset: String? = null
    var client: ClientInfo? = null
    var device: DeviceInfo? = null
    var network: DeviceNetwork? = null
    var uid: String? = null
    var uidType: IdentifierType? = null
    var version: String? = null
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null throws unexpectedNull right away, before the missing-key
        // checks below are reached.
        0 -> adapters = listOfAdapterAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("adapters", "adapters", reader)
        1 -> asset = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("asset", "asset",
            reader)
        2 -> client = clientInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client",
            "client", reader)
        3 -> device = deviceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
            "device", reader)
        4 -> network = deviceNetworkAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("network", "network", reader)
        5 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        6 -> uidType = identifierTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "uidType", "uidType", reader)
        7 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown keys are skipped, both name and value, so extra fields in the input do not
          // stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared. Arguments are evaluated in the
    // order written, so missingProperty reports the first such key, for example adapters before
    // asset.
    return ConfigRequest(
        adapters = adapters ?: throw Util.missingProperty("adapters", "adapters", reader),
        asset = asset ?: throw Util.missingProperty("asset", "asset", reader),
        client = client ?: throw Util.missingProperty("client", "client", reader),
        device = device ?: throw Util.missingProperty("device", "device", reader),
        network = network ?: throw Util.missingProperty("network", "network", reader),
        uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
        uidType = uidType ?: throw Util.missingProperty("uidType", "uidType", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConfigRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in ConfigRequest's declaration order, whatever order they were read in.
    writer.beginObject()
    writer.name("adapters")
    listOfAdapterAdapter.toJson(writer, value.adapters)
    writer.name("asset")
    stringAdapter.toJson(writer, value.asset)
    writer.name("client")
    clientInfoAdapter.toJson(writer, value.client)
    writer.name("device")
    deviceInfoAdapter.toJson(writer, value.device)
    writer.name("network")
    deviceNetworkAdapter.toJson(writer, value.network)
    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)
    writer.name("uidType")
    identifierTypeAdapter.toJson(writer, value.uidType)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  /**
   * Capacity 35 matches the result exactly: 21 characters of prefix, 13 for the name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ConfigRequest").append(')') }
}
