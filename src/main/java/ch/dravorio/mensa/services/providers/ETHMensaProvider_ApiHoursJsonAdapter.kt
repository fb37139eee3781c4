/*
 * Maps ETHMensaProvider.ApiHours to and from a JSON object that holds two required arrays, opening
 * and mealtime. List adapters that Moshi builds for List<ApiOpening> and List<ApiMealtime> convert
 * the elements, so this class handles only the enclosing object. It matches keys by index, skips
 * unknown ones, and after endObject either constructs ApiHours or throws missingProperty. toJson
 * writes opening and then mealtime.
 */
package ch.dravorio.mensa.services.providers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ETHMensaProvider_ApiHoursJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ETHMensaProvider.ApiHours>() {
    private val options: JsonReader.Options = JsonReader.Options.of("opening", "mealtime")

    /**
     * Built from a parameterized List type so Moshi resolves the element adapter for ApiOpening;
     * the lookup happens once per adapter instance, not on each call.
     */
    private val listOfApiOpeningAdapter: JsonAdapter<List<ETHMensaProvider.ApiOpening>> = moshi.adapter(Types.newParameterizedType(List::class.java, ETHMensaProvider.ApiOpening::class.java),
            emptySet(), "opening")

    private val listOfApiMealtimeAdapter: JsonAdapter<List<ETHMensaProvider.ApiMealtime>>
            = moshi.adapter(Types.newParameterizedType(List::class.java, ETHMensaProvider.ApiMealtime::class.java), emptySet(), "mealtime")

    override fun toString(): String {
        // 47 = 21 prefix characters + 25 for ETHMensaProvider.ApiHours + 1 closing parenthesis.
        val builder = StringBuilder(47)
        builder.append("GeneratedJsonAdapter(")
        builder.append("ETHMensaProvider.ApiHours")
        builder.append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): ETHMensaProvider.ApiHours? {
        var opening: List<ETHMensaProvider.ApiOpening>? = null
        var mealtime: List<ETHMensaProvider.ApiMealtime>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either array is rejected here, while an empty array is
                // accepted and yields an empty list.
                0 -> opening = listOfApiOpeningAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("opening", "opening", reader)
                1 -> mealtime = listOfApiMealtimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mealtime", "mealtime", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each array must have appeared at least once; if a key repeats, only its last array is
        // kept.
        return ETHMensaProvider.ApiHours(
                opening = opening ?: throw Util.missingProperty("opening", "opening", reader),
                mealtime = mealtime ?: throw Util.missingProperty("mealtime", "mealtime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ETHMensaProvider.ApiHours?) {
        // Null input is an error; writing JSON null requires the nullSafe() wrapper named in the
        // message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("opening")
        listOfApiOpeningAdapter.toJson(writer, value.opening)
        writer.name("mealtime")
        listOfApiMealtimeAdapter.toJson(writer, value.mealtime)
        writer.endObject()
    }
}
