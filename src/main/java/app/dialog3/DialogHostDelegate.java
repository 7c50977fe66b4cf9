/*
 * Shows and dismisses dialog fragments through one FragmentManager without committing after the
 * state is saved. A show made while state is saved is wrapped in a DelayedDialogRunnable and
 * parked with its tag in pendingRunnables. The DialogResumeObserver registered in the constructor
 * runs and clears that list on ON_RESUME. A dismiss removes a visible dialog and drops parked
 * shows with the same tag, and hasDialogOrPending checks both places so callers can avoid showing
 * one tag twice.
 */
package app.dialog3;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;

import app.lifecycle2.Logger2;

/**
 * Helper class to execute dialog fragment operations safely.
 *
 * This include: <br>01 delay operation until onResume() if onSaveInstanceState() is already
 * executed. <br>02 remove delay operations if dismiss operation run.
 */
public final class DialogHostDelegate {

    public static final Logger2 LOG = new Logger2("DialogShowDismissHostDelegate");

    public final FragmentManager fragmentManager;
    /**
     * Used only for its class name in log lines.
     */
    public final Object owner;
    public final FragmentActivity activity;
    /**
     * Raw list of PendingRunnable entries, replayed in insertion order on resume. Several entries
     * for one tag are kept, so each queued show runs.
     */
    public final ArrayList pendingRunnables = new ArrayList<>();

    public DialogHostDelegate(FragmentManager manager, LifecycleOwner owner, FragmentActivity activity) {
        this.fragmentManager = manager;
        this.owner = owner;
        this.activity = activity;
        // This observer is what drains pendingRunnables; without it, a show made while state is
        // saved would never run.
        owner.getLifecycle().addObserver(new DialogResumeObserver(this));
    }

    /**
     * Pairs a parked runnable with its tag. An entry with a null tag is never matched by
     * hasDialogOrPending or removed by dismissDialogSafely.
     */
    public final static class PendingRunnable {

        public String tag;
        public Runnable runnable;
    }

    /**
     * Show the specified dialog.
     *
     * @param dialog The dialog to be shown.
     * @param tag The tag.
     */
    public void showDialogSafely(final DialogFragment dialog, final String tag) {
        LOG.info(new StringBuilder("--> showDialogFragmentSafely, tag:").append(tag)
                .append(", StateSaved: ").append(fragmentManager.isStateSaved())
                .append(", Owner:").append(owner.getClass().getSimpleName())
                .append(", activity:").append(activity.getClass().getSimpleName()).toString());

        final FragmentManager fm = fragmentManager;
        // DialogFragment.show commits with commit(), which throws IllegalStateException once state
        // is saved, so a saved state takes the delay branch.
        if (!fm.isStateSaved()) {
            dialog.show(fm, tag);

            if (activity.isDestroyed()) {
                return;
            }

            try {
                // Runs the commit at once, so findFragmentByTag, and therefore hasDialogOrPending,
                // sees the dialog straight after this call.
                fm.executePendingTransactions();
            } catch (final IllegalStateException e) {
                LOG.error(null, e);
            }
        } else {
            LOG.info(new StringBuilder("--> Delay show dialog, tag:").append(tag)
                    .append(", state saved: true, Owner:").append(owner.getClass().getSimpleName())
                    .append(", activity:").append(activity.getClass().getSimpleName()).toString());
            addDelayedRunnable(new DelayedDialogRunnable(this, dialog, tag), tag);
        }
    }

    /**
     * Dismiss the specified dialog.
     *
     * @param tag The tag.
     */
    public void dismissDialogSafely(String tag) {

        final FragmentManager fm  = fragmentManager;

        // A fragment stored under this tag must be a DialogFragment, or the cast throws
        // ClassCastException.
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        LOG.info(new StringBuilder("--> dismissDialogFragmentSafely, tag:").append(tag)
                .append(", StateSaved: ").append(fm.isStateSaved())
                .append(", dialog exist:").append(dialog != null)
                .append(", Owner:").append(owner.getClass().getSimpleName())
                .append(", activity:").append(activity.getClass().getSimpleName()).toString());

        if (dialog != null) {
            // Allowing state loss lets the dismiss go ahead even when state is already saved.
            dialog.dismissAllowingStateLoss();
        }

        // Remove Delayed Show Runnable
        if (tag != null) {
            // Removes through the iterator to avoid ConcurrentModificationException, and drops
            // every parked show with this tag, not only the first.
            Iterator iterator = pendingRunnables.iterator();
            while (iterator.hasNext()) {
                if (tag.equals(((PendingRunnable) iterator.next()).tag)) {
                    LOG.info(new StringBuilder("--> dialog show delay runnable removed, tag: ").append(tag)
                            .append(", Owner:").append(owner.getClass().getSimpleName())
                            .append(", activity:").append(activity.getClass().getSimpleName()).toString());
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Add a delayed {@link Runnable}.
     *
     * @param runnable The runnable.
     * @param keyTag The the tag.
     */
    public void addDelayedRunnable(final Runnable runnable, String keyTag) {
        // Does no duplicate check, so repeated calls with one tag queue repeated shows.
        final PendingRunnable pendingRunnable = new PendingRunnable();
        pendingRunnable.runnable = runnable;
        pendingRunnable.tag = keyTag;
        pendingRunnables.add(pendingRunnable);
    }

    public boolean hasDialogOrPending(String tag) {
        // Dialog already exist ???
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return true;
        } else {
            // Dialog saved state and delay until resume ???
            for (Object obj : pendingRunnables) {
                String mDelayed = ((PendingRunnable) obj).tag;
                if (mDelayed != null && mDelayed.equals(tag)) {
                    return true;
                }
            }
            return false;
        }
    }
}
