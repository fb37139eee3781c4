/*
 * A suspend function object: the blocking loadMenus call runs on Dispatchers.IO, and the result or
 * the caught exception is assigned on the calling context.
 */
package unnamed

import ch.cyviria.mensazh.MainActivity
import ch.cyviria.mensazh.MensaApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate

/**
 * The activity's work: loads today's menus, cache first, off the main thread into the
 * container's state; a failure goes into that state too.
 */
class ContentTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val container = (activity.application as MensaApplication).appContainer
        try {
            container.menus = withContext(Dispatchers.IO) { container.loadMenus(LocalDate.now()) }
        } catch (e: Exception) {
            container.failure = e
        }
    }
}
