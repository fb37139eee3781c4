/*
 * Unit tests of ETHMensaProvider against a TestServer and of MoshiSerializationService on its own.
 * They pin down how the provider maps the served JSON: the request path, joined descriptions and
 * allergens, and dropped null prices. They also cover how the serializer handles round trips,
 * unknown keys, absent nullable fields, nulls in non-null fields, missing fields and broken JSON.
 */
package ch.dravorio.mensa

import ch.dravorio.mensa.models.Menu
import ch.dravorio.mensa.services.providers.ETHMensaProvider
import ch.dravorio.mensa.services.providers.ETHMensaProvider.ApiMensa
import ch.dravorio.mensa.services.providers.ETHMensaProvider.ApiPrices
import ch.dravorio.mensa.services.serialization.MoshiSerializationService
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException
import java.time.LocalDate

class MensaServicesTest {
    private val service = MoshiSerializationService()

    @Test
    fun providerMapsTheServedMealsToMenus() {
        TestServer(200, ANSWER).use { server ->
            val mensa = ETHMensaProvider(service, server.url).getMenus(LocalDate.of(2026, 12, 16)).single()
            // The path is exactly /meals/de/ plus the ISO date, and nothing else is asked for.
            assertEquals(listOf("/meals/de/2026-12-16"), server.requests)
            assertEquals("Polyterrasse" to "lunch", mensa.mensa to mensa.daytime)
            val (home, garden) = mensa.menus
            assertEquals("Home" to "Rösti\nmit Spiegelei", home.title to home.description)
            // Staff is null in ANSWER, so Home has two prices; Garden keeps all three.
            assertArrayEquals(arrayOf("6.10", "12.00"), home.price)
            assertEquals("Ei, Milch", home.allergens)
            assertArrayEquals(arrayOf("7.00", "9.00", "11.50"), garden.price)
            // Garden's empty allergen list maps to null, not to an empty string.
            assertNull(garden.allergens)
        }
    }

    @Test
    fun providerThrowsWhenTheRequestFails() {
        TestServer(500, "").use { server ->
            assertThrows(IOException::class.java) { ETHMensaProvider(service, server.url).getMenus(LocalDate.now()) }
        }
    }

    @Test
    fun menusRoundTrip() {
        // An empty price array and a null allergens survive serialize and deserializeList
        // unchanged.
        val json = service.serialize(listOf(Menu("Home", "Rösti", arrayOf("6.10", "12.00"), null), Menu("Garden", "Curry", arrayOf(), "Ei")))
        val menus = service.deserializeList(json, Menu::class.java)
        assertEquals(listOf("Home" to "Rösti", "Garden" to "Curry"), menus.map { it.title to it.description })
        assertArrayEquals(arrayOf("6.10", "12.00"), menus[0].price)
        assertEquals(listOf(null, "Ei"), menus.map { it.allergens })
    }

    @Test
    fun readsAMensaWithItsHoursAndMenuSkippingUnknownKeys() {
        // The extra key is not in ApiMensa and is skipped instead of failing the read.
        val mensa: ApiMensa = service.deserialize("""{"id": 9, "mensa": "Polyterrasse", "daytime": "dinner", "extra": {"a": [1]},
            "hours": {"opening": [{"from": "17:00", "to": "19:30", "type": "Abend"}], "mealtime": [{"from": "17:30", "to": "19:15", "type": "dinner"}]},
            "menu": {"date": "2026-12-16", "day": "Mi", "meals": []}}""", ApiMensa::class.java)
        assertEquals(ETHMensaProvider.ApiOpening("17:00", "19:30", "Abend"), mensa.hours.opening.single())
        assertEquals("dinner", mensa.hours.mealtime.single().type)
        assertEquals(ETHMensaProvider.ApiMenu("2026-12-16", "Mi", emptyList()), mensa.menu)
        // Every ApiPrices field is nullable, so an empty object reads as three nulls.
        assertEquals(ApiPrices(null, null, null), service.deserialize<ApiPrices>("{}", ApiPrices::class.java))
    }

    @Test
    fun refusesNullsMissingFieldsAndMalformedJson() {
        val nullTitle = assertThrows(JsonDataException::class.java) {
            // A null title in a non-null field fails with a message naming the field; allergens
            // may be absent here because it is nullable.
            service.deserializeList<Menu>("""[{"title": null, "description": "", "price": []}]""", Menu::class.java)
        }
        assertEquals(true, nullTitle.message!!.contains("title"))
        val noPrice = assertThrows(JsonDataException::class.java) {
            service.deserializeList<Menu>("""[{"title": "Home", "description": ""}]""", Menu::class.java)
        }
        assertEquals(true, noPrice.message!!.contains("price"))
        // A cut-off document fails with an IOException.
        assertThrows(IOException::class.java) { service.deserializeList<Menu>("""[{"title": """, Menu::class.java) }
    }
}
