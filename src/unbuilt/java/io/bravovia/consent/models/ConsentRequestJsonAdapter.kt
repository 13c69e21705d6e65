/*
 * Converts ConsentRequest to and from a JSON object with the keys asset, consent and uid. The
 * nested consent object is delegated to the ConsentData adapter that the Moshi instance supplies,
 * so that adapter's rules apply inside it. fromJson accepts the keys in any order, skips unknown
 * keys, and builds the request after the object closes. It fails if any of the three keys is
 * missing or null.
 */
package io.bravovia.consent.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ConsentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentRequest>() {
  /**
   * Branch numbers in fromJson follow this order: 0 asset, 1 consent, 2 uid.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset", "consent", "uid")

  /**
   * This one String adapter serves both asset and uid.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "asset")

  /**
   * Errors raised while reading the nested object come from the ConsentData adapter and propagate
   * out of fromJson unchanged.
   */
  private val consentDataAdapter: JsonAdapter<ConsentData> = moshi.adapter(ConsentData::class.java,
      emptySet(), "consent")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ConsentRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ConsentRequest {
    var asset: String? = null
    var consent: ConsentData? = null
    var uid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> asset = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("asset", "asset",
            reader)
        1 -> consent = consentDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consent",
            "consent", reader)
        // As with asset and consent, a JSON null fails here at the value instead of at
        // construction.
        2 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Without skipValue the reader would stay on the unknown value, and the next selectName
          // would fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several keys are missing only asset is reported
    // first.
    return ConsentRequest(
        asset = asset ?: throw Util.missingProperty("asset", "asset", reader),
        consent = consent ?: throw Util.missingProperty("consent", "consent", reader),
        uid = uid ?: throw Util.missingProperty("uid", "uid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ConsentRequest?) {
    // A null request is rejected; nullSafe() is needed to write null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset")
    stringAdapter.toJson(writer, value.asset)
    writer.name("consent")
    consentDataAdapter.toJson(writer, value.consent)
    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)
    writer.endObject()
  }
}
