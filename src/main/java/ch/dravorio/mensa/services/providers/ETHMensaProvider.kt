/*
 * Fetches one date's meals over HTTP and reshapes them into MensaMenus and Menu. getMenus builds
 * the request path from the date, refuses any status but 200, reads the whole body and has the
 * serialization service parse it as a list of ApiMensaSearch. The nested Api classes mirror the
 * service's JSON for Moshi: non-null fields must be present, nullable ones may be missing, and
 * unknown keys are skipped.
 */
package ch.dravorio.mensa.services.providers

import ch.dravorio.mensa.models.MensaMenus
import ch.dravorio.mensa.models.Menu
import ch.dravorio.mensa.services.ISerializationService
import com.squareup.moshi.JsonClass
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/**
 * Reads the menus of all ETH mensas from the ETH mensa web service at [baseUrl].
 */
class ETHMensaProvider(
    private val serializationService: ISerializationService,
    private val baseUrl: String
) {
    /**
     * Asks for one date's meals of all mensas, one entry per mensa and daytime; a failed request
     * or an answer that can't be read throws.
     */
    @Throws(IOException::class)
    fun getMenus(date: LocalDate): List<MensaMenus> {
        // LocalDate prints as ISO yyyy-MM-dd, so the path ends in /meals/de/ followed by that
        // date.
        val connection = URL("$baseUrl/meals/de/$date").openConnection() as HttpURLConnection
        try {
            // Reading responseCode sends the request; any other status, including other 2xx codes,
            // becomes an IOException.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode} from ${connection.url}")
            }
            val json = connection.inputStream.bufferedReader().use { it.readText() }
            // Description lines join with newlines. Null prices are dropped, so student 6.10,
            // staff null, extern 12.00 becomes [6.10, 12.00], and a position no longer says whose
            // price it is. An empty allergen list becomes null; otherwise the labels join as Ei,
            // Milch.
            return serializationService.deserializeList(json, ApiMensaSearch::class.java).map { mensa ->
                MensaMenus(mensa.mensa, mensa.daytime, mensa.meals.map { meal ->
                    Menu(
                        title = meal.label,
                        description = meal.description.joinToString("\n"),
                        price = listOfNotNull(meal.prices.student, meal.prices.staff, meal.prices.extern).toTypedArray(),
                        allergens = meal.allergens.ifEmpty { null }?.joinToString(", ") { it.label }
                    )
                })
            }
        } finally {
            // Runs on success and on every throw, so the connection is released either way.
            connection.disconnect()
        }
    }

    @JsonClass(generateAdapter = true)
    data class ApiMensaSearch(val id: Int, val mensa: String, val daytime: String, val hours: ApiHours, val meals: List<ApiMeal>)

    @JsonClass(generateAdapter = true)
    data class ApiMensa(val id: Int, val mensa: String, val daytime: String, val hours: ApiHours, val menu: ApiMenu)

    @JsonClass(generateAdapter = true)
    data class ApiMenu(val date: String, val day: String, val meals: List<ApiMeal>)

    @JsonClass(generateAdapter = true)
    data class ApiMeal(val id: Int, val label: String, val description: List<String>, val prices: ApiPrices, val allergens: List<ApiAllergen>)

    @JsonClass(generateAdapter = true)
    data class ApiPrices(val student: String?, val staff: String?, val extern: String?)

    @JsonClass(generateAdapter = true)
    data class ApiAllergen(val allergen_id: Int, val label: String)

    @JsonClass(generateAdapter = true)
    data class ApiHours(val opening: List<ApiOpening>, val mealtime: List<ApiMealtime>)

    @JsonClass(generateAdapter = true)
    data class ApiOpening(val from: String, val to: String, val type: String)

    @JsonClass(generateAdapter = true)
    data class ApiMealtime(val from: String, val to: String, val type: String)
}
