/*
 * Positive-button handler of the clear-history dialog, which asks the parent ScanHistoryFragment's
 * presenter to showPaused.
 */
package app.history;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class ClearHistoryClickListener implements DialogInterface.OnClickListener {
    public final ScanHistoryFragment.ClearHistoryDialog dialog;

    public ClearHistoryClickListener(ScanHistoryFragment.ClearHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Fragment fragment = this.dialog.getParentFragment();
        // instanceof is false for null, so a dialog with no parent, or with any other parent, does
        // nothing.
        if (!(fragment instanceof ScanHistoryFragment)) {
            return;
        }
        ((ScanHistoryFragment) fragment).presenterHolder.getPresenter().showPaused();
    }
}
