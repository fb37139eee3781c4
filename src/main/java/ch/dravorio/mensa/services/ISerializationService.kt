/*
 * Declares conversion from JSON strings to lists or single values by reflective Type or Class, and
 * back to strings.
 */
package ch.dravorio.mensa.services

import java.io.IOException
import java.lang.reflect.Type

interface ISerializationService {
    fun <T>deserializeList(json: String, type: Type): List<T>
    fun <T>deserializeList(json: String, type: Class<T>): List<T>
    @Throws(IOException::class)
    fun <T>deserialize(json: String, type: Type): T
    fun <T>serialize(request: T): String
}
