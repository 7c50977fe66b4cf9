/*
 * Performs a dialog show that DialogHostDelegate parked while fragment state was saved;
 * DialogResumeObserver runs it on resume with the same steps as an immediate show.
 */
package app.dialog3;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class DelayedDialogRunnable implements Runnable {

    public final DialogHostDelegate host;
    public final DialogFragment dialog;
    public final String tag;

    public DelayedDialogRunnable(final DialogHostDelegate host, DialogFragment dialog, String tag) {
        this.host = host;
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public void run() {

        final FragmentManager fm = host.fragmentManager;
        final String tag = this.tag;
        dialog.show(fm, tag);

        FragmentActivity activity = host.activity;
        // A destroyed activity's manager is not forced to run the transaction.
        if (activity.isDestroyed()) {
            return;
        }

        // Commits the show now so a later findFragmentByTag sees the dialog; an
        // IllegalStateException is logged, not rethrown.
        try {
            fm.executePendingTransactions();
            return;
        } catch (final IllegalStateException e) {
            DialogHostDelegate.LOG.error(null, e);
        }
    }
}
