/*
 * Draws the main screen from the application's AppContainer. MainScreen reads the container's
 * menus and failure, which are Compose state, so it redraws when ContentTask sets either.
 * Composables.mainContent exposes it as a static field for Java callers.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ch.cyviria.mensazh.MensaApplication
import ch.cyviria.mensazh.R

object Composables {
    /** The main screen: the day's menus of each mensa and daytime. */
    @JvmField
    val mainContent: @Composable () -> Unit = { MainScreen() }
}

@Composable
private fun MainScreen() {
    val container = (LocalContext.current.applicationContext as MensaApplication).appContainer
    val menus = container.menus
    when {
        // Loaded menus win over a failure; an empty list shows an empty column, not the loading
        // text.
        menus != null -> LazyColumn(Modifier.padding(8.dp)) {
            items(menus) { mensa ->
                Column(Modifier.padding(vertical = 8.dp)) {
                    BasicText("${mensa.mensa} · ${mensa.daytime}", style = TextStyle(fontWeight = FontWeight.Bold))
                    mensa.menus.forEach { menu ->
                        Column(Modifier.padding(top = 4.dp)) {
                            BasicText(menu.title, style = TextStyle(fontWeight = FontWeight.SemiBold))
                            BasicText(menu.description)
                            // Prices join with slashes: [6.10, 12.00] shows as 6.10 / 12.00.
                            BasicText(menu.price.joinToString(" / "))
                            // A menu with no allergens gets no allergen line.
                            menu.allergens?.let { BasicText(it) }
                        }
                    }
                }
            }
        }
        container.failure != null -> BasicText(stringResource(R.string.load_failed))
        else -> BasicText(stringResource(R.string.loading))
    }
}
