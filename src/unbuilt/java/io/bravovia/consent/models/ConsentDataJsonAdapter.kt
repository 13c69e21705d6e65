/*
 * Reads and writes ConsentData as a JSON object with the keys date, granted, iabString and source.
 * Some constructor parameters have defaults, so fromJson records in a bit mask which properties
 * came from the JSON. It then calls the Kotlin defaults constructor by reflection, so that absent
 * properties take their declared defaults. That constructor is looked up once and cached in
 * constructorRef. granted is required; date, iabString and source may be absent.
 */
package io.bravovia.consent.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

public class ConsentDataJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "granted", "iabString",
      "source")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "granted")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "iabString")

  private val nullableConsentSourceAdapter: JsonAdapter<ConsentSource?> =
      moshi.adapter(ConsentSource::class.java, emptySet(), "source")

  @Volatile
  private var constructorRef: Constructor<ConsentData>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ConsentData").append(')') }

  public override fun fromJson(reader: JsonReader): ConsentData {
    var date: Date? = null
    var granted: Boolean? = null
    var iabString: String? = null
    var source: ConsentSource? = null
    // Each cleared bit marks a property read from JSON, so its default value isn't used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present date must be non-null; an explicit JSON null fails rather than falling back
          // to the default.
          date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
          // Bits follow constructor parameter order: 0 date, 1 granted, 2 iabString, 3 source.
          // granted never clears its bit, since a missing granted is an error instead.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> granted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("granted",
            "granted", reader)
        2 -> {
          // An explicit null still clears bit 2, so the null is passed on rather than replaced by
          // the default.
          iabString = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          source = nullableConsentSourceAdapter.fromJson(reader)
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
    // The defaults constructor takes the four properties, then the Int mask, then the marker,
    // which is passed as null.
    val localConstructor: Constructor<ConsentData> = this.constructorRef
        ?: ConsentData::class.java.getDeclaredConstructor(Date::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, ConsentSource::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // Absent date, iabString or source reach the constructor as null with their bits still set; a
    // missing granted throws before any object is built.
    return localConstructor.newInstance(
        date,
        granted ?: throw Util.missingProperty("granted", "granted", reader),
        iabString,
        source,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: ConsentData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    dateAdapter.toJson(writer, value.date)
    writer.name("granted")
    booleanAdapter.toJson(writer, value.granted)
    writer.name("iabString")
    nullableStringAdapter.toJson(writer, value.iabString)
    writer.name("source")
    nullableConsentSourceAdapter.toJson(writer, value.source)
    writer.endObject()
  }
}
