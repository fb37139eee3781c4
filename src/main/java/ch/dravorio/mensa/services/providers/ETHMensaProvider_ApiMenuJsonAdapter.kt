/*
 * Converts between a JSON object and ETHMensaProvider.ApiMenu with Moshi. One String adapter
 * serves both date and day, and a list adapter hands each element of meals to the ApiMeal adapter.
 * fromJson collects the three keys in any order into locals and builds the object only after the
 * object ends, requiring every key to be present and non-null. toJson writes the keys back in the
 * order date, day, meals.
 */
package ch.dravorio.mensa.services.providers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ETHMensaProvider_ApiMenuJsonAdapter(moshi: Moshi) : JsonAdapter<ETHMensaProvider.ApiMenu>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "day", "meals")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val listOfApiMealAdapter: JsonAdapter<List<ETHMensaProvider.ApiMeal>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ETHMensaProvider.ApiMeal::class.java),
          emptySet(), "meals")

  /**
   * The capacity 46 is the 21-character prefix, the 24-character type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ETHMensaProvider.ApiMenu").append(')') }

  override fun fromJson(reader: JsonReader): ETHMensaProvider.ApiMenu {
    var date: String? = null
    var day: String? = null
    var meals: List<ETHMensaProvider.ApiMeal>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 to 2 follow the order of names in options, and -1 means the key is not one of
      // them.
      when (reader.selectName(options)) {
        0 -> date = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("date", "date", reader)
        1 -> day = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("day", "day", reader)
        2 -> meals = listOfApiMealAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("meals", "meals", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Presence is checked only after the whole object has been read, so an object with date and
    // meals but no day fails below on day.
    reader.endObject()
    return ETHMensaProvider.ApiMenu(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        day = day ?: throw Util.missingProperty("day", "day", reader),
        meals = meals ?: throw Util.missingProperty("meals", "meals", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ETHMensaProvider.ApiMenu?) {
    // A null is refused instead of being written as JSON null, so callers that need null output
    // must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("day")
    stringAdapter.toJson(writer, value.day)
    writer.name("meals")
    listOfApiMealAdapter.toJson(writer, value.meals)
    writer.endObject()
  }
}
