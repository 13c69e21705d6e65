/*
 * Converts ConfigRequest.Adapter to and from a JSON object with the keys extras, id and version.
 * Each value is handed to a child adapter that the Moshi instance supplies at construction.
 * fromJson accepts the keys in any order and collects them into locals, then builds the object
 * once the object has closed. id is required and must not be null, while extras and version may be
 * missing or null. toJson writes the three names in a fixed order.
 */
package io.bravovia.config.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.bravovia.models.Extras

public class ConfigRequest_AdapterJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigRequest.Adapter>() {
  /**
   * The index of each name is the branch number in fromJson (0 extras, 1 id, 2 version), so
   * reordering this list means reordering the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("extras", "id", "version")

  private val nullableExtrasAdapter: JsonAdapter<Extras?> = moshi.adapter(Extras::class.java,
      emptySet(), "extras")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "version")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ConfigRequest.Adapter").append(')') }

  public override fun fromJson(reader: JsonReader): ConfigRequest.Adapter {
    var extras: Extras? = null
    var id: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> extras = nullableExtrasAdapter.fromJson(reader)
        // A JSON null for id fails here at the value, before the object has been read to its end.
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> version = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, e.g.
          // {"foo":[1,2],"id":"a"} still yields id "a".
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, because the local is simply reassigned; an id
    // that never appears fails here as a missing property.
    return ConfigRequest.Adapter(
        extras = extras,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        version = version
    )
  }

  public override fun toJson(writer: JsonWriter, value: ConfigRequest.Adapter?) {
    // A null value is rejected; callers that must write null wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extras")
    nullableExtrasAdapter.toJson(writer, value.extras)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
