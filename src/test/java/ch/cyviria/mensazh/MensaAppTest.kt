/*
 * Robolectric tests of the whole app against a local TestServer. serve points the container's
 * provider at the server through the system property. load runs loadMenus off the main thread, and
 * describe flattens the results into lists that compare by value.
 */
package ch.cyviria.mensazh

import ch.dravorio.mensa.ANSWER
import ch.dravorio.mensa.TestServer
import ch.dravorio.mensa.models.MensaMenus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.launchUntilLoaded
import stubs.screenTexts
import unnamed.AppContainer
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MensaAppTest {
    private fun serve(status: Int, body: String) = TestServer(status, body).also {
        System.setProperty(AppContainer.BASE_URL_PROPERTY, it.url)
    }

    private fun load(date: LocalDate): List<List<Any?>> = runBlocking(Dispatchers.IO) {
        (RuntimeEnvironment.getApplication() as MensaApplication).appContainer.loadMenus(date).map(::describe)
    }

    /**
     * Arrays compare by identity, so price becomes a list to let assertEquals compare two loads.
     */
    private fun describe(mensa: MensaMenus) = listOf(mensa.mensa, mensa.daytime) +
        mensa.menus.map { listOf(it.title, it.description, it.price.toList(), it.allergens) }

    @Test
    fun aFetchedDateIsLoadedFromTheCache() {
        serve(200, ANSWER).use { server ->
            val date = LocalDate.of(2026, 12, 16)
            val fetched = load(date)
            assertEquals(fetched, load(date))
            // One request for two loads of the same date shows that the second came from the
            // cache; a new date asks the server again.
            assertEquals(1, server.requests.size)
            assertEquals("Polyterrasse", fetched.single()[0])
            load(date.plusDays(1))
            assertEquals(2, server.requests.size)
        }
    }

    @Test
    fun mainScreenShowsTheDaysMenus() {
        serve(200, ANSWER).use {
            val texts = screenTexts(launchUntilLoaded())
            // Staff is null in ANSWER, so Home shows 6.10 / 12.00.
            assertTrue(texts.toString(), texts.containsAll(listOf("Polyterrasse · lunch", "Home", "6.10 / 12.00", "Garden", "7.00 / 9.00 / 11.50")))
        }
    }

    @Test
    fun mainScreenSaysWhenTheMenusCouldNotBeLoaded() {
        serve(500, "").use {
            assertEquals(listOf("The menus could not be loaded."), screenTexts(launchUntilLoaded()))
        }
    }
}
