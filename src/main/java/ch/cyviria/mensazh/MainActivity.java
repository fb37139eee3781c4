/*
 * Sets up the main screen. It first gets or creates the coroutine scope tied to this activity's
 * lifecycle and starts a ContentTask in it. It then shows the Compose content from
 * Composables.mainContent. If the content frame already holds a ComposeView, that view is reused.
 * Otherwise a new one is built, the window's decor view is tagged with this activity as its
 * owners, and the new view becomes the content view.
 */
package ch.cyviria.mensazh;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicReference;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import unnamed.Composables;
import unnamed.ContentTask;
import unnamed.LayoutParamsHolder;

public final class MainActivity extends ComponentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lifecycle lifecycle = getLifecycle();
        // This reference is shared by every caller that asks the lifecycle for its scope, so
        // publishing a new scope uses compare-and-set rather than a plain set.
        AtomicReference<Object> scopeRef = lifecycle.getInternalScopeRef();
        LifecycleCoroutineScopeImpl scope;
        // Lazily creates the lifecycle-bound scope; only the first one published is registered
        createScope:
        while (true) {
            scope = (LifecycleCoroutineScopeImpl) scopeRef.get();
            if (scope != null) {
                break;
            }
            // A supervisor job keeps one failing child coroutine from cancelling the others. The
            // immediate main dispatcher runs work on the main thread without re-dispatching when
            // already on it.
            CompletableJob job = SupervisorKt.SupervisorJob(null);
            CoroutineContext context = job.plus(Dispatchers.getMain().getImmediate());
            scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
            // If another thread publishes its scope first, this loop exits once the reference is
            // non-null. The outer loop then reads and uses that scope, and the one built here is
            // dropped without being registered.
            do {
                if (scopeRef.compareAndSet(null, scope)) {
                    // Only the published scope is registered, so it is the one cancelled when the
                    // lifecycle is destroyed.
                    scope.register();
                    break createScope;
                }
            } while (scopeRef.get() == null);
        }
        // Launched in the lifecycle scope, so the task stops when the activity is destroyed.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContentTask(this));
        Function2<Composer, Integer, Unit> content = Composables.mainContent;
        // This is the first child of the content frame; getChildAt returns null when the frame is
        // empty, and the instanceof test then yields null.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView;
        if (childAt instanceof ComposeView) {
            composeView = (ComposeView) childAt;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            return;
        }
        ComposeView nested = new ComposeView(this);
        nested.setParentCompositionContext(null);
        nested.setContent(content);
        View target = getWindow().getDecorView();
        // Registers this activity as the view tree's owners where none is set yet
        if (ViewTreeLifecycleOwner.get(target) == null) {
            target.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(target) == null) {
            target.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(target) == null) {
            target.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(nested, LayoutParamsHolder.defaultParams);
    }
}
