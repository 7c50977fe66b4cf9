/*
 * Replays dialog shows that DialogHostDelegate parked while state was saved. When the owner
 * reaches ON_RESUME it runs them in the order they were added, empties the list and logs the
 * resulting state. All other lifecycle events are ignored.
 */
package app.dialog3;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import app.lifecycle2.Logger2;

public final class DialogResumeObserver implements LifecycleEventObserver {

    public final DialogHostDelegate host;

    public DialogResumeObserver(DialogHostDelegate host) {
        this.host = host;
    }


    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            final Logger2 logger = DialogHostDelegate.LOG;
            final DialogHostDelegate host = this.host;

            final ArrayList pendingRunnables = host.pendingRunnables;
            if (!pendingRunnables.isEmpty()) {
                // A parked runnable must not add to or remove from this list while it runs, or the
                // for-each iterator throws ConcurrentModificationException.
                for (Object obj : pendingRunnables) {
                    final DialogHostDelegate.PendingRunnable pendingRunnable = (DialogHostDelegate.PendingRunnable) obj;
                    logger.info("--> onResume, delayRunnable run, tag: " + pendingRunnable.tag);
                    pendingRunnable.runnable.run();
                }
                // The list is cleared after the loop rather than during it, so each entry runs
                // exactly once and is then dropped.
                pendingRunnables.clear();
            }

            logger.info(new StringBuilder("onResume, StateSaved: ").append(host.fragmentManager.isStateSaved())
                    .append(", mDelayUntilResumeRunnableList size:").append(pendingRunnables.size())
                    .append(", Owner:").append(host.owner.getClass().getSimpleName())
                    .append(", activity:").append(host.activity.getClass().getSimpleName()).toString());
        }
    }
}
