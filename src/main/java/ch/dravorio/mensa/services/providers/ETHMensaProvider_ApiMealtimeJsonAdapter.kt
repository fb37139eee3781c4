/*
 * Converts between a mealtime's JSON object and ApiMealtime, whose three fields are all strings
 * read and written by one shared String adapter. fromJson gathers "from", "to" and "type" into
 * nullable locals and builds the object after the closing brace. It throws on an explicit null or
 * a missing field. toJson writes the three names in that same order.
 */
package ch.dravorio.mensa.services.providers

import ch.dravorio.mensa.services.providers.ETHMensaProvider.ApiMealtime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class ETHMensaProvider_ApiMealtimeJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMealtime>() {
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "from")

  /**
   * Capacity 50 is 21 prefix characters, 28 for the type name and one parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ETHMensaProvider.ApiMealtime").append(')') }

  override fun fromJson(reader: JsonReader): ApiMealtime {
    var from: String? = null
    var to: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 to 2 follow the order of names in options, and -1 means the name matched none of
      // them.
      when (reader.selectName(options)) {
        0 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
            reader)
        1 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the unknown value with any nested content, so the loop resumes at the
          // next name.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the presence checks, so a missing "to" is reported only after the
    // whole object has been consumed.
    reader.endObject()
    return ApiMealtime(
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiMealtime?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    stringAdapter.toJson(writer, value.from)
    writer.name("to")
    stringAdapter.toJson(writer, value.to)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
