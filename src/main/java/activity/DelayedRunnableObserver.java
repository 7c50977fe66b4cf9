/*
 * Lifecycle observer attached by DialogShowDismissDelegate. On each ON_RESUME of the owner it runs
 * every queued DelayedRunnable in insertion order, empties the queue and logs the fragment manager
 * and queue state. All other lifecycle events are ignored.
 */
package activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;

public final class DelayedRunnableObserver implements LifecycleEventObserver {
    public final DialogShowDismissDelegate delegate;

    public DelayedRunnableObserver(DialogShowDismissDelegate dialogShowDismissDelegate) {
        this.delegate = dialogShowDismissDelegate;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        DialogShowDismissDelegate dialogShowDismissDelegate = delegate;
        if (event == Lifecycle.Event.ON_RESUME) {
            ArrayList delayedRunnables = dialogShowDismissDelegate.delayedRunnables;
            if (!delayedRunnables.isEmpty()) {
                // The list is iterated directly, so a runnable must not add entries to or remove
                // entries from delayedRunnables while it runs, or the iterator throws
                // ConcurrentModificationException.
                Iterator it = delayedRunnables.iterator();
                while (it.hasNext()) {
                    DialogShowDismissDelegate.DelayedRunnable delayedRunnable = (DialogShowDismissDelegate.DelayedRunnable) it.next();
                    DialogShowDismissDelegate.logger.debug("--> onResume, delayRunnable run, tag: " + delayedRunnable.tag);
                    delayedRunnable.runnable.run();
                }
                // The queue is cleared only after every runnable has returned, so each entry runs
                // once per resume.
                delayedRunnables.clear();
            }
            // The size is read after clear, so it normally logs 0.
            DialogShowDismissDelegate.logger.debug("onResume, StateSaved: " + this.delegate.fragmentManager.isStateSaved() + ", mDelayUntilResumeRunnableList size:" + delayedRunnables.size() + ", Owner:" + this.delegate.owner.getClass().getSimpleName() + ", activity:" + this.delegate.activity.getClass().getSimpleName());
        }
    }
}
