/*
 * Holds the app's services, each built lazily, and the two Compose state values the main screen
 * reads. Cached menus are stored one row per mensa and daytime, with the Menu list serialized to
 * JSON in the menus column and decoded again on a cache hit. Because provider reads the system
 * property only when it is first built, the property must be set before that.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.room.Room
import cache.MenuEntity
import ch.cyviria.mensazh.services.CacheDatabase
import ch.dravorio.mensa.models.MensaMenus
import ch.dravorio.mensa.models.Menu
import ch.dravorio.mensa.services.ISerializationService
import ch.dravorio.mensa.services.providers.ETHMensaProvider
import ch.dravorio.mensa.services.serialization.MoshiSerializationService
import java.time.LocalDate

/**
 * The app's shared dependencies, each created once on first use, and the state of the day's
 * menus that the main screen shows.
 */
class AppContainer(context: Context) {
    val serializationService: ISerializationService by lazy { MoshiSerializationService() }

    /** The web service's address is the system property [BASE_URL_PROPERTY], if set. */
    val provider by lazy {
        ETHMensaProvider(serializationService, System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL)
    }

    val database: CacheDatabase by lazy {
        Room.databaseBuilder(context, CacheDatabase::class.java, "cache.db").build()
    }

    /** The day's menus; null until they are loaded. */
    var menus by mutableStateOf<List<MensaMenus>?>(null)

    /** Why the day's menus could not be loaded, if they could not. */
    var failure by mutableStateOf<Exception?>(null)

    /**
     * A date's menus: from the cache when that date was fetched before, else from the web
     * service, stored with the date's fetch record in one transaction. Not on the main thread.
     */
    fun loadMenus(date: LocalDate): List<MensaMenus> {
        // The ISO date string is the key in both tables.
        val day = date.toString()
        if (database.fetchInfoDao.isFetched(day)) {
            return database.menuDao.getMenus(day).map {
                MensaMenus(it.mensa, it.daytime, serializationService.deserializeList(it.menus, Menu::class.java))
            }
        }
        val fetched = provider.getMenus(date)
        // If getMenus threw, nothing is written. A date already in fetchinfo fails that insert and
        // rolls back these menus rows too.
        database.runInTransaction {
            database.menuDao.insert(fetched.map {
                MenuEntity(0, day, it.mensa, it.daytime, serializationService.serialize(it.menus))
            })
            database.fetchInfoDao.insert(day, System.currentTimeMillis())
        }
        return fetched
    }

    companion object {
        const val BASE_URL_PROPERTY = "mensa.baseUrl"
        const val DEFAULT_BASE_URL = "https://www.webservices.ethz.ch/gastro/v1/RVRI/Q1E1"
    }
}
