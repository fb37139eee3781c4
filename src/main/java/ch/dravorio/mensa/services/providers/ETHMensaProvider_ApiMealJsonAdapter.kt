/*
 * Converts between a meal's JSON object and ApiMeal, using one delegate adapter per field type
 * taken from the Moshi instance at construction. Reading collects five fields into nullable locals
 * and builds ApiMeal only after the object closes and every field has been seen. Writing emits the
 * same five names in a fixed order. An explicit JSON null and an absent field both throw instead
 * of giving a default, and unknown names are skipped.
 */
package ch.dravorio.mensa.services.providers

import ch.dravorio.mensa.services.providers.ETHMensaProvider.ApiAllergen
import ch.dravorio.mensa.services.providers.ETHMensaProvider.ApiMeal
import ch.dravorio.mensa.services.providers.ETHMensaProvider.ApiPrices
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class ETHMensaProvider_ApiMealJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMeal>() {
  /**
   * Each name's position here is the index selectName returns, so the branches in fromJson depend
   * on this order; changing one without the other assigns values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "description",
      "prices", "allergens")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "description")

  private val apiPricesAdapter: JsonAdapter<ApiPrices> = moshi.adapter(ApiPrices::class.java,
      emptySet(), "prices")

  private val listOfApiAllergenAdapter: JsonAdapter<List<ApiAllergen>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiAllergen::class.java),
      emptySet(), "allergens")

  /**
   * Capacity 46 is exactly the result length: 21 characters of prefix, 24 of type name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ETHMensaProvider.ApiMeal").append(')') }

  override fun fromJson(reader: JsonReader): ApiMeal {
    var id: Int? = null
    var label: String? = null
    var description: List<String>? = null
    var prices: ApiPrices? = null
    var allergens: List<ApiAllergen>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name repeated in the same object is read again, and the later value replaces the earlier
      // one.
      when (reader.selectName(options)) {
        // A present but null "id" throws here, while a missing "id" throws only after the loop
        // ends.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        2 -> description = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        3 -> prices = apiPricesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prices",
            "prices", reader)
        4 -> allergens = listOfApiAllergenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allergens", "allergens", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked only here, so an object lacking "prices" is read to its end before
    // failing with an error that names that field.
    return ApiMeal(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        prices = prices ?: throw Util.missingProperty("prices", "prices", reader),
        allergens = allergens ?: throw Util.missingProperty("allergens", "allergens", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiMeal?) {
    // Only a null top-level value is rejected; nullable fields never reach this check, because
    // every field is written through its own delegate.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("description")
    listOfStringAdapter.toJson(writer, value.description)
    writer.name("prices")
    apiPricesAdapter.toJson(writer, value.prices)
    writer.name("allergens")
    listOfApiAllergenAdapter.toJson(writer, value.allergens)
    writer.endObject()
  }
}
