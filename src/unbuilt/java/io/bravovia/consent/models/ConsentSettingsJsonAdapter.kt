/*
 * Reads and writes ConsentSettings as a JSON object with the keys allowText, denyText, message and
 * required. The three texts are required and non-null. required has a constructor default, so
 * fromJson tracks in a bit mask whether the JSON supplied it. It then calls the reflective
 * defaults constructor, which it caches in constructorRef after the first lookup. toJson writes
 * all four names in a fixed order.
 */
package io.bravovia.consent.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConsentSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allowText", "denyText", "message",
      "required")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "allowText")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "required")

  @Volatile
  private var constructorRef: Constructor<ConsentSettings>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ConsentSettings").append(')') }

  public override fun fromJson(reader: JsonReader): ConsentSettings {
    // The initial false only keeps the primitive argument non-null; it is ignored while bit 3 of
    // mask0 stays set, and the declared default is used instead.
    var required: Boolean? = false
    var allowText: String? = null
    // Each cleared bit marks a property read from JSON, so its default value isn't used.
    var mask0 = -1
    var denyText: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The texts have no defaults, so a null here or a missing key later is an error.
        0 -> allowText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowText",
            "allowText", reader)
        1 -> denyText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("denyText",
            "denyText", reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        3 -> {
          required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required",
              "required", reader)
          // Clearing the bit is what makes the parsed value override the constructor default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature is the three Strings, primitive boolean, Int mask and marker; it must match
    // the class's parameter order exactly or the lookup throws.
    val localConstructor: Constructor<ConsentSettings> = this.constructorRef
        ?: ConsentSettings::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // The texts are checked in order, so the first missing one of allowText, denyText and message
    // is the one reported.
    return localConstructor.newInstance(
        allowText ?: throw Util.missingProperty("allowText", "allowText", reader),
        denyText ?: throw Util.missingProperty("denyText", "denyText", reader),
        message ?: throw Util.missingProperty("message", "message", reader),
        required,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: ConsentSettings?) {
    // A null value is rejected; callers wrap the adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowText")
    stringAdapter.toJson(writer, value.allowText)
    writer.name("denyText")
    stringAdapter.toJson(writer, value.denyText)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("required")
    booleanAdapter.toJson(writer, value.required)
    writer.endObject()
  }
}
