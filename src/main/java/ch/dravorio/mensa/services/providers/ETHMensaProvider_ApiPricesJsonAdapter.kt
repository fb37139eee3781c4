/*
 * Converts between a JSON object holding the optional strings student, staff and extern and
 * ETHMensaProvider.ApiPrices with Moshi. Unlike the other adapters, every field here is nullable.
 * A missing key and an explicit JSON null both leave the field null, so building the object never
 * throws.
 */
package ch.dravorio.mensa.services.providers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ETHMensaProvider_ApiPricesJsonAdapter(moshi: Moshi) : JsonAdapter<ETHMensaProvider.ApiPrices>() {
  private val options: JsonReader.Options = JsonReader.Options.of("student", "staff", "extern")

  /**
   * This adapter is typed as String?, so fromJson may return null without an error, and it serves
   * all three prices.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "student")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ETHMensaProvider.ApiPrices").append(')') }

  override fun fromJson(reader: JsonReader): ETHMensaProvider.ApiPrices {
    var student: String? = null
    var staff: String? = null
    var extern: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so {"student":null} and {} give the same result with student
        // null, and a repeated key keeps the last value.
        0 -> student = nullableStringAdapter.fromJson(reader)
        1 -> staff = nullableStringAdapter.fromJson(reader)
        2 -> extern = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ETHMensaProvider.ApiPrices(
        student = student,
        staff = staff,
        extern = extern
    )
  }

  /**
   * Only the ApiPrices value itself must be non-null; each of its three fields is passed to the
   * adapter as is, even when it is null.
   */
  override fun toJson(writer: JsonWriter, value: ETHMensaProvider.ApiPrices?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("student")
    nullableStringAdapter.toJson(writer, value.student)
    writer.name("staff")
    nullableStringAdapter.toJson(writer, value.staff)
    writer.name("extern")
    nullableStringAdapter.toJson(writer, value.extern)
    writer.endObject()
  }
}
