/*
 * Routes a dialog button click by action code. Code 0 confirms deletion of the selected scan
 * histories. Any other code passes the owner, dialog and button index to a static method of the
 * owner's class. Each branch casts owner without a check, so the code and owner type must be
 * paired correctly.
 */
package app.qrscan;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.favorites.HistoryAdapter;

import com.applovin.impl.c2_2;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int action;
    public final Object owner;

    public DialogClickListener2(Object obj, int action) {
        this.action = action;
        this.owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        Object obj = this.owner;
        switch (action) {
            case 0:
                // The delete dialog is shown as a child of the history fragment; if its parent is
                // anything else, the click does nothing.
                Fragment parentFragment = ((ScanHistoryFragment.ConfirmDeleteDialogFragment) obj).getParentFragment();
                if (parentFragment instanceof ScanHistoryFragment) {
                    ScanHistoryFragment fragment = (ScanHistoryFragment) parentFragment;
                    ScanHistoryFragment.logger.debug("onConfirmDeleteSelectedHistories");
                    HistoryAdapter historyAdapter = fragment.adapter;
                    // With a null selection map nothing is deleted; otherwise the map's keys are
                    // the ids the presenter deletes.
                    if (historyAdapter.selectedIds != null) {
                        fragment.presenterDelegate.getPresenter().deleteScanHistory(fragment.adapter.selectedIds.keySet());
                        return;
                    }
                    return;
                }
                return;
            default:
                c2_2.d((c2_2) obj, dialogInterface, which);
                return;
        }
    }
}
