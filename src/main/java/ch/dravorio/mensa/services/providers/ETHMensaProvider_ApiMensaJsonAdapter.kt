/*
 * Converts between a mensa entry's JSON object and ApiMensa, nesting the adapters Moshi supplies
 * for ApiHours and ApiMenu so that hours and menu parse recursively within the same reader.
 * Reading fills five nullable locals, skips unknown names and constructs ApiMensa once the object
 * ends. Writing emits the five names in the same order as options.
 */
package ch.dravorio.mensa.services.providers

import ch.dravorio.mensa.services.providers.ETHMensaProvider.ApiHours
import ch.dravorio.mensa.services.providers.ETHMensaProvider.ApiMensa
import ch.dravorio.mensa.services.providers.ETHMensaProvider.ApiMenu
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class ETHMensaProvider_ApiMensaJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMensa>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "mensa", "daytime",
      "hours", "menu")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * This one String adapter serves both "mensa" and "daytime", although it is requested under the
   * first of those names.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mensa")

  private val apiHoursAdapter: JsonAdapter<ApiHours> = moshi.adapter(ApiHours::class.java,
      emptySet(), "hours")

  private val apiMenuAdapter: JsonAdapter<ApiMenu> = moshi.adapter(ApiMenu::class.java,
      emptySet(), "menu")

  /**
   * 47 is 21 prefix characters, plus 25 for the type name, plus one parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ETHMensaProvider.ApiMensa").append(')') }

  override fun fromJson(reader: JsonReader): ApiMensa {
    var id: Int? = null
    var mensa: String? = null
    var daytime: String? = null
    var hours: ApiHours? = null
    var menu: ApiMenu? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, because each branch assigns without checking
      // for one.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> mensa = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mensa", "mensa",
            reader)
        2 -> daytime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daytime",
            "daytime", reader)
        // A failure inside the nested hours or menu object propagates out of this call and aborts
        // the whole ApiMensa read.
        3 -> hours = apiHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hours", "hours",
            reader)
        4 -> menu = apiMenuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menu", "menu",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked field by field in argument order, so an object missing both "id" and
    // "menu" reports "id".
    return ApiMensa(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        mensa = mensa ?: throw Util.missingProperty("mensa", "mensa", reader),
        daytime = daytime ?: throw Util.missingProperty("daytime", "daytime", reader),
        hours = hours ?: throw Util.missingProperty("hours", "hours", reader),
        menu = menu ?: throw Util.missingProperty("menu", "menu", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiMensa?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nested values are written by their own adapters between the names, so the output nests the
    // same way the input is read.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("mensa")
    stringAdapter.toJson(writer, value.mensa)
    writer.name("daytime")
    stringAdapter.toJson(writer, value.daytime)
    writer.name("hours")
    apiHoursAdapter.toJson(writer, value.hours)
    writer.name("menu")
    apiMenuAdapter.toJson(writer, value.menu)
    writer.endObject()
  }
}
