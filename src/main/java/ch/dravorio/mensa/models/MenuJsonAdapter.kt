/*
 * Converts between a JSON object and a Menu with Moshi, using adapters fetched once from the Moshi
 * instance when the adapter is built. fromJson streams the object and stores each known key in a
 * local variable. It skips any other key and builds the Menu only after endObject, so a missing
 * required key is reported once the whole object has been read. toJson writes the same four keys
 * in a fixed order. Only allergens may be absent or null; title, description and price are
 * required.
 */
package ch.dravorio.mensa.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MenuJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Menu>() {
    /**
     * selectName returns an index into this list, so the order must match the when branches in
     * fromJson: 0 title, 1 description, 2 price, 3 allergens.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
            "price", "allergens")

    /**
     * Shared by title and description; fromJson treats a null result from it as an error for
     * either key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
            moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "price")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "allergens")

    override fun toString(): String {
        // Capacity 26 is the exact length of the result: 21 characters of prefix, 4 for Menu and 1
        // for the closing parenthesis.
        val builder = StringBuilder(26)
        builder.append("GeneratedJsonAdapter(")
        builder.append("Menu")
        builder.append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): Menu? {
        var title: String? = null
        var description: String? = null
        var price: Array<String>? = null
        var allergens: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                2 -> price = arrayOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                3 -> allergens = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only here, so an object that lacks price fails with
        // missingProperty even when title and description were read.
        return Menu(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description",
                        "description", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                allergens = allergens
        )
    }

    override fun toJson(writer: JsonWriter, value: Menu?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("price")
        arrayOfStringAdapter.toJson(writer, value.price)
        // The allergens name is always written; whether a null value appears in the output depends
        // on the writer's serializeNulls setting.
        writer.name("allergens")
        nullableStringAdapter.toJson(writer, value.allergens)
        writer.endObject()
    }
}
