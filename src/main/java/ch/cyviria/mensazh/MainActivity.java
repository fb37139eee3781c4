package ch.cyviria.mensazh;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.ActivityLifecycle;
import unnamed.ComponentBase;
import unnamed.ComposeHostView;
import unnamed.Composables;
import unnamed.Content;
import unnamed.ContentTask;
import unnamed.Contexts;
import unnamed.DispatcherProvider;
import unnamed.JobFactory;
import unnamed.LayoutParamsHolder;
import unnamed.Launcher;
import unnamed.LifecycleScope;
import unnamed.MainDispatchers;
import unnamed.MergedContext;
import unnamed.ParentJob;
import unnamed.PoolDispatcher;
import unnamed.RefHolder;
import unnamed.ScopeTask;
import unnamed.ViewTreeLifecycleOwners;
import unnamed.ViewTreeSavedStateOwners;
import unnamed.ViewTreeViewModelStoreOwners;

/**
 * Single activity that hosts the Compose UI and starts its work in a scope bound to the activity
 * lifecycle.
 */
public final class MainActivity extends ComponentBase {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLifecycle lifecycle = this.lifecycle;
        RefHolder scopeRef = lifecycle.scopeRef;
        LifecycleScope scope;
        // Lazily creates the lifecycle-bound scope; only the first one published is registered
        createScope:
        while (true) {
            // Reuses a scope another caller has already published, so at most one scope is ever
            // registered per lifecycle.
            scope = (LifecycleScope) ((AtomicReference) scopeRef.ref).get();
            if (scope != null) {
                break;
            }
            ParentJob job = JobFactory.newParentJob();
            PoolDispatcher defaultDispatcher = DispatcherProvider.defaultDispatcher;
            MergedContext context = Contexts.plus(job, MainDispatchers.main.immediate);
            // This candidate is dropped unless the compare-and-set below publishes it.
            scope = new LifecycleScope(lifecycle, context);
            AtomicReference ref = (AtomicReference) scopeRef.ref;
            do {
                // Only the thread that wins the swap from null launches the registration task;
                // losers loop back and read the winner's scope.
                if (ref.compareAndSet(null, scope)) {
                    PoolDispatcher poolDispatcher = DispatcherProvider.defaultDispatcher;
                    Launcher.launch(scope, MainDispatchers.main.immediate, new ScopeTask(scope, null, 7), 2);
                    break createScope;
                }
            } while (ref.get() == null);
        }
        // Launched on the scope's own context, so the task is cancelled with the activity
        // lifecycle.
        Launcher.launch(scope, null, new ContentTask(this, null, 6), 3);
        Content content = Composables.mainContent;
        ViewGroup.LayoutParams defaultParams = LayoutParamsHolder.defaultParams;
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeHostView composeView;
        // After a configuration-change recreation the content view may already hold a host view;
        // reusing it avoids adding a second one.
        if (childAt instanceof ComposeHostView) {
            composeView = (ComposeHostView) childAt;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            return;
        }
        ComposeHostView nested = new ComposeHostView(this);
        nested.setParentCompositionContext(null);
        nested.setContent(content);
        // The owners are tagged on the decor view so the host view can find them by walking up the
        // view tree.
        View target = getWindow().getDecorView();
        // Registers this activity as the view tree's owners where none is set yet
        if (ViewTreeLifecycleOwners.find(target) == null) {
            // Tags are set only when absent so an owner already installed higher up is not
            // overwritten.
            target.setTag(2131034230, this);
        }
        if (ViewTreeViewModelStoreOwners.find(target) == null) {
            target.setTag(2131034234, this);
        }
        if (ViewTreeSavedStateOwners.find(target) == null) {
            target.setTag(2131034233, this);
        }
        setContentView(nested, LayoutParamsHolder.defaultParams);
    }
}
