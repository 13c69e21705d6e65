/*
 * Reads and writes Config as a JSON object with keys "consent" and "networks", and passes each
 * value to an adapter obtained from Moshi. fromJson records in a bit mask which keys appeared. It
 * then builds Config through its defaults-aware constructor, so absent keys take their declared
 * defaults.
 */
package io.bravovia.config.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util

import io.bravovia.api.models.Network
import io.bravovia.consent.models.ConsentData

import java.lang.reflect.Constructor

internal class ConfigJsonAdapter(

  moshi: Moshi

) : JsonAdapter<Config>() {

  private val options: JsonReader.Options = JsonReader.Options.of("consent", "networks")

  private val nullableConsentDataAdapter: JsonAdapter<ConsentData?> =
      moshi.adapter(ConsentData::class.java, emptySet(), "consent")

  private val listOfNetworkAdapter: JsonAdapter<List<Network>> =
      moshi.adapter(newParameterizedType(List::class.java, Network::class.java), emptySet(),
      "networks")

  // Cached synthetic constructor that applies default values for unset parameters
  @Volatile
  private var constructorRef: Constructor<Config>? = null

  override fun fromJson(reader: JsonReader): Config {
    reader.beginObject()
    // Each cleared bit marks a parameter that was read and must not take its default
    var mask0 = -1

    var consent: ConsentData? = null
    var networks: List<Network>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          consent = nullableConsentDataAdapter.fromJson(reader)
          // Clears bit 0. An explicit JSON null still counts as read.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          // A null networks value throws instead of taking the default. Only an absent key yields
          // the empty list.
          networks = listOfNetworkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("networks",
              "networks", reader)
          // Example: input with only networks leaves mask0 at -3 with bit 0 still set, so consent
          // takes its default of null.
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Config> = this.constructorRef ?:
        Config::class.java.getDeclaredConstructor(ConsentData::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The marker argument is passed as null. If networks is still null here, the default replaces
    // it, because its mask bit is still set.
    return localConstructor.newInstance(consent, networks, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Config?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("consent")
    nullableConsentDataAdapter.toJson(writer, value.consent)
    writer.name("networks")
    listOfNetworkAdapter.toJson(writer, value.networks)
    writer.endObject()
  }

  /**
   * Capacity 28 is the exact length: 21 characters for the prefix, 6 for the name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Config").append(')') }
}
