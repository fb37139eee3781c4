/*
 * Converts between a JSON object holding the strings from, to and type and
 * ETHMensaProvider.ApiOpening with Moshi. All three fields share one String adapter. fromJson
 * accepts the keys in any order and skips unknown ones, but it fails if any of the three is null
 * or missing. toJson writes them in the fixed order from, to, type.
 */
package ch.dravorio.mensa.services.providers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ETHMensaProvider_ApiOpeningJsonAdapter(moshi: Moshi) : JsonAdapter<ETHMensaProvider.ApiOpening>() {
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "from")

  /**
   * The capacity 49 is the exact length: 21 for the prefix, 27 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ETHMensaProvider.ApiOpening").append(')') }

  override fun fromJson(reader: JsonReader): ETHMensaProvider.ApiOpening {
    var from: String? = null
    var to: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, so a null value never reaches the constructor.
        0 -> from = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("from", "from", reader)
        1 -> to = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("to", "to", reader)
        2 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"from":"a","type":"b"} passes the loop but throws missingProperty for to.
    return ETHMensaProvider.ApiOpening(
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ETHMensaProvider.ApiOpening?) {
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
    // Keys come out in this fixed order no matter what order they had when they were read.
    writer.endObject()
  }
}
