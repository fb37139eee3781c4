package stubs

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.cyviria.mensazh.MainActivity
import ch.cyviria.mensazh.MensaApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Stand-in for an Android device: starts MainActivity under Robolectric as the manifest joins it,
 * waits until the day's menus are shown and prints the texts of the main screen, on a tall
 * screen so that the whole list fits. Run by
 * stubs/run-app.sh; the tests launch the app through it too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AppHost {
    @Test
    fun start() {
        screenTexts(launchUntilLoaded()).forEach(::println)
    }
}

/** Launches MainActivity and runs its main looper until the menus are loaded or have failed. */
fun launchUntilLoaded(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val container = (activity.application as MensaApplication).appContainer
    val deadline = System.nanoTime() + Duration.ofSeconds(30).toNanos()
    while (container.menus == null && container.failure == null && System.nanoTime() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    return activity
}

/** The texts on the activity's Compose screen, top to bottom. */
fun screenTexts(activity: Activity): List<String> {
    val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
    val texts = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach(::walk)
    }
    walk((composeView.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    return texts
}
