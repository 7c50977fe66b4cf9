/*
 * Shows and dismisses DialogFragments by tag without committing a fragment transaction after the
 * FragmentManager has saved its state. Such a commit would throw IllegalStateException. While
 * state is saved, a show is wrapped in a ShowDialogTask and queued under its tag.
 * DelayedRunnableObserver runs the queue on ON_RESUME. Dismissing removes the live dialog and also
 * every queued entry with the same tag, so a dismiss issued before resume cancels the pending
 * show. hasDialogOrPending reports either state.
 */
package activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;

import app.lifecycle2.Logger2;

public final class DialogShowDismissDelegate {
    public static final Logger2 logger = new Logger2("DialogShowDismissHostDelegate");
    /**
     * Holds DelayedRunnable entries in insertion order. It is shared with DelayedRunnableObserver,
     * which drains it on resume.
     */
    public final ArrayList delayedRunnables = new ArrayList();
    public final FragmentManager fragmentManager;
    public final FragmentActivity activity;
    public final LifecycleOwner owner;

    /**
     * The tag may be null, as with entries queued by runWhenResumed. Null-tagged entries are never
     * matched by dismiss or by hasDialogOrPending.
     */
    public static final class DelayedRunnable {
        public Runnable runnable;
        public String tag;
    }

    public DialogShowDismissDelegate(FragmentManager fragmentManager, LifecycleOwner owner, FragmentActivity activity) {
        this.fragmentManager = fragmentManager;
        this.owner = owner;
        this.activity = activity;
        owner.getLifecycle().addObserver(new DelayedRunnableObserver(this));
    }

    public final void delayUntilResume(Runnable runnable, String tag) {
        DelayedRunnable delayedRunnable = new DelayedRunnable();
        delayedRunnable.runnable = runnable;
        delayedRunnable.tag = tag;
        this.delayedRunnables.add(delayedRunnable);
    }

    /**
     * dismissAllowingStateLoss lets the dismissal go through even after state is saved. A null tag
     * skips the queue scan.
     */
    public final void dismissDialogFragmentSafely(String tag) {
        FragmentManager fragmentManager = this.fragmentManager;
        // The cast throws ClassCastException if a fragment under this tag is not a DialogFragment.
        DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        logger.debug("--> dismissDialogFragmentSafely, tag:" + tag + ", StateSaved: " + fragmentManager.isStateSaved() + ", dialog exist:" + (dialogFragment != null) + ", Owner:" + this.owner.getClass().getSimpleName() + ", activity:" + this.activity.getClass().getSimpleName());
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
        if (tag != null) {
            ArrayList delayedRunnables = this.delayedRunnables;
            Iterator it = delayedRunnables.iterator();
            // Scanning continues to the end, so every queued entry with an equal tag is removed,
            // not just the first.
            while (true) {
                if (it.hasNext()) {
                    if (tag.equals(((DelayedRunnable) it.next()).tag)) {
                        logger.debug("--> dialog show delay runnable removed, tag: " + tag + ", Owner:" + this.owner.getClass().getSimpleName() + ", activity:" + this.activity.getClass().getSimpleName());
                        it.remove();
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Returns true if a fragment with this tag is attached or any queued entry has an equal
     * non-null tag. For example, a "rate" dialog queued while state was saved reports true until
     * it is shown or dismissed.
     */
    public final boolean hasDialogOrPending(String tag) {
        if (((DialogFragment) this.fragmentManager.findFragmentByTag(tag)) != null) {
            return true;
        }
        Iterator it = this.delayedRunnables.iterator();
        boolean found = false;
        while (it.hasNext()) {
            DelayedRunnable delayedRunnable = (DelayedRunnable) it.next();
            String pendingTag = delayedRunnable.tag;
            if (pendingTag != null && pendingTag.equals(tag)) {
                found = true;
            }
        }
        return found;
    }

    public final void showDialogFragmentSafely(DialogFragment dialogFragment, String tag) {
        logger.debug("--> showDialogFragmentSafely, tag:" + tag + ", StateSaved: " + this.fragmentManager.isStateSaved() + ", Owner:" + this.owner.getClass().getSimpleName() + ", activity:" + this.activity.getClass().getSimpleName());
        FragmentManager fragmentManager = this.fragmentManager;
        // After onSaveInstanceState, show() would commit a transaction and throw, so the show is
        // deferred instead.
        if (fragmentManager.isStateSaved()) {
            logger.debug("--> Delay show dialog, tag:" + tag + ", state saved: true, Owner:" + this.owner.getClass().getSimpleName() + ", activity:" + this.activity.getClass().getSimpleName());
            app.task.ShowDialogTask showDialogTask = new app.task.ShowDialogTask(this, dialogFragment, tag, 11);
            ArrayList delayedRunnables = this.delayedRunnables;
            DelayedRunnable delayedRunnable = new DelayedRunnable();
            delayedRunnable.runnable = showDialogTask;
            delayedRunnable.tag = tag;
            delayedRunnables.add(delayedRunnable);
            return;
        }
        // show() commits asynchronously. Executing pending transactions right after adds the
        // dialog immediately, so findFragmentByTag and hasDialogOrPending see it at once. This
        // step is skipped for a destroyed activity, and an IllegalStateException from it is only
        // logged.
        dialogFragment.show(fragmentManager, tag);
        if (this.activity.isDestroyed()) {
            return;
        }
        try {
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
            logger.error(null, e);
        }
    }
}
