/*
 * Converts between a JSON object and ETHMensaProvider.ApiMensaSearch with Moshi, using child
 * adapters that are looked up once in the constructor. Reading accepts the keys in any order and
 * matches each one to its position in options. It stores each value in a local and builds the
 * object only after endObject, so all five fields must be present and non-null. Writing emits the
 * same five keys in a fixed order and refuses a null value.
 */
package ch.dravorio.mensa.services.providers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ETHMensaProvider_ApiMensaSearchJsonAdapter(moshi: Moshi) : JsonAdapter<ETHMensaProvider.ApiMensaSearch>() {
  /**
   * The position of each name here is the index that selectName returns, so the branches in
   * fromJson must follow this exact order; reordering only this list would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "mensa", "daytime", "hours",
      "meals")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * This one String adapter reads and writes both mensa and daytime.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mensa")

  private val apiHoursAdapter: JsonAdapter<ETHMensaProvider.ApiHours> =
      moshi.adapter(ETHMensaProvider.ApiHours::class.java, emptySet(), "hours")

  private val listOfApiMealAdapter: JsonAdapter<List<ETHMensaProvider.ApiMeal>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ETHMensaProvider.ApiMeal::class.java),
          emptySet(), "meals")

  /**
   * The capacity 53 is the exact length of the result: the 21-character prefix, the 31-character
   * type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ETHMensaProvider.ApiMensaSearch").append(')') }

  override fun fromJson(reader: JsonReader): ETHMensaProvider.ApiMensaSearch {
    var id: Int? = null
    var mensa: String? = null
    var daytime: String? = null
    var hours: ETHMensaProvider.ApiHours? = null
    var meals: List<ETHMensaProvider.ApiMeal>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws at once rather than counting as absent, and a repeated
        // key overwrites the earlier value.
        0 -> id = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> mensa = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mensa", "mensa", reader)
        2 -> daytime = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("daytime", "daytime", reader)
        3 -> hours = apiHoursAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hours", "hours", reader)
        4 -> meals = listOfApiMealAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("meals", "meals", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed to drop the unknown key together with its whole value, however
          // deeply nested, so extra fields in the payload are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null here means the key never appeared, so an object with only id and mensa
    // throws missingProperty for daytime.
    return ETHMensaProvider.ApiMensaSearch(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        mensa = mensa ?: throw Util.missingProperty("mensa", "mensa", reader),
        daytime = daytime ?: throw Util.missingProperty("daytime", "daytime", reader),
        hours = hours ?: throw Util.missingProperty("hours", "hours", reader),
        meals = meals ?: throw Util.missingProperty("meals", "meals", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ETHMensaProvider.ApiMensaSearch?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("mensa")
    stringAdapter.toJson(writer, value.mensa)
    writer.name("daytime")
    stringAdapter.toJson(writer, value.daytime)
    writer.name("hours")
    apiHoursAdapter.toJson(writer, value.hours)
    writer.name("meals")
    listOfApiMealAdapter.toJson(writer, value.meals)
    writer.endObject()
  }
}
