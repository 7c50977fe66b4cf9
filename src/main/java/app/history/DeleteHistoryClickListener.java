/*
 * Positive-button handler of the delete-selected-history dialog, which hands the keys of the
 * history adapter's selected entries to the parent ScanHistoryFragment's presenter through
 * showQueue.
 */
package app.history;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class DeleteHistoryClickListener implements DialogInterface.OnClickListener {
    public final ScanHistoryFragment.ConfirmDeleteHistoryDialog dialog;

    public DeleteHistoryClickListener(ScanHistoryFragment.ConfirmDeleteHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Fragment fragment = this.dialog.getParentFragment();
        if (!(fragment instanceof ScanHistoryFragment)) {
            return;
        }

        ScanHistoryFragment historyFragment = (ScanHistoryFragment) fragment;
        ScanHistoryFragment.log.debug("onConfirmDeleteSelectedHistories");
        // A null selection map means nothing is sent, but the debug line is still logged whenever
        // the parent is a ScanHistoryFragment.
        if (historyFragment.adapter.selectedKeys != null) {
            historyFragment.presenterHolder.getPresenter().showQueue(historyFragment.adapter.selectedKeys.keySet());
        }
    }
}
