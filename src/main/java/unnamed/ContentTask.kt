package unnamed

import ch.cyviria.mensazh.MainActivity
import ch.cyviria.mensazh.MensaApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate
import kotlin.coroutines.Continuation

/**
 * The activity's work: loads today's menus, cache first, off the main thread into the
 * container's state; a failure goes into that state too. The coroutine that runs it brings its
 * own continuation, so the continuation and the id that MainActivity passes are not used.
 */
@Suppress("UNUSED_PARAMETER")
class ContentTask(private val activity: MainActivity, completion: Continuation<Unit>?, id: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val container = (activity.application as MensaApplication).appContainer
        try {
            container.menus = withContext(Dispatchers.IO) { container.loadMenus(LocalDate.now()) }
        } catch (e: Exception) {
            container.failure = e
        }
    }
}
