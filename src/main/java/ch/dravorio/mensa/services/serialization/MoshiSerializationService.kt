/*
 * Wraps one Moshi instance behind ISerializationService; list reads build the parameterized List
 * type and fall through to deserialize, which asks Moshi for an adapter of that type.
 */
package ch.dravorio.mensa.services.serialization

import ch.dravorio.mensa.services.ISerializationService
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

/**
 * The app's serializer: Moshi with the checked-in adapters of the classes marked @JsonClass.
 */
class MoshiSerializationService(private val moshi: Moshi = Moshi.Builder().build()) : ISerializationService {
    override fun <T> deserializeList(json: String, type: Type): List<T> =
        deserialize(json, Types.newParameterizedType(List::class.java, type))

    override fun <T> deserializeList(json: String, type: Class<T>): List<T> =
        deserializeList(json, type as Type)

    /**
     * Malformed JSON throws an IOException, and a missing or null non-null field throws a
     * JsonDataException, as the tests show.
     */
    @Throws(IOException::class)
    @Suppress("UNCHECKED_CAST")
    override fun <T> deserialize(json: String, type: Type): T = moshi.adapter<T>(type).fromJson(json) as T

    /** Writes by the value's runtime class, so lists and objects of any @JsonClass type work. */
    override fun <T> serialize(request: T): String = moshi.adapter(Any::class.java).toJson(request)
}
