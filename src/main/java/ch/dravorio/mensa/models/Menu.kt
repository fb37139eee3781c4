package ch.dravorio.mensa.models

import com.squareup.moshi.JsonClass

/**
 * One menu of a mensa: its prices in the order student, staff, extern, and its allergens joined
 * into one line, or null when it has none.
 */
@JsonClass(generateAdapter = true)
class Menu(
        val title: String,
        val description: String,
        val price: Array<String>,
        val allergens: String?
)
