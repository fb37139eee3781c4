/*
 * Reads and writes ETHMensaProvider.ApiAllergen as a JSON object with an integer allergen_id and a
 * string label, both required. fromJson streams the object and matches keys against options by
 * index. It skips unknown keys and builds the value only after endObject, throwing missingProperty
 * if either key never appeared. toJson always writes both keys in the same order and rejects a
 * null value.
 */
package ch.dravorio.mensa.services.providers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ETHMensaProvider_ApiAllergenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ETHMensaProvider.ApiAllergen>() {
    /**
     * Index 0 is allergen_id and 1 is label; selectName returns these indices, or -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allergen_id", "label")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "allergen_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "label")

    override fun toString(): String {
        // 50 = 21 prefix characters + 28 for the type name + 1 closing parenthesis.
        val builder = StringBuilder(50)
        builder.append("GeneratedJsonAdapter(")
        builder.append("ETHMensaProvider.ApiAllergen")
        builder.append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): ETHMensaProvider.ApiAllergen? {
        var allergen_id: Int? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If allergen_id appears more than once, the last value read is kept.
                0 -> allergen_id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allergen_id", "allergen_id", reader)
                1 -> label = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ETHMensaProvider.ApiAllergen(
                allergen_id = allergen_id ?: throw Util.missingProperty("allergen_id",
                        "allergen_id", reader),
                label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ETHMensaProvider.ApiAllergen?) {
        if (value == null) {
            // Throws instead of writing JSON null; callers that need null support wrap this
            // adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allergen_id")
        intAdapter.toJson(writer, value.allergen_id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
}
