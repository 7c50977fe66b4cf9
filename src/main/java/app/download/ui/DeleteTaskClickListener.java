/*
 * Snapshots the downloaded list's selection into a long[] at click time and hands that copy to the
 * confirmation's result listener, so the ids used later are the ones selected when the dialog
 * opened. The non-zero branch logs a share event before the sheet acts.
 */
package app.download.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ads.adapter.SelectableAdapter;
import app.analytics.EventTracker;
import app.dialog.click.BaseScanResultDialog;

import java.lang.reflect.Array;

/**
 * action 0 asks to delete the selected downloaded tasks; any other value shares the code of a
 * BaseScanResultDialog.
 */
public final class DeleteTaskClickListener implements View.OnClickListener {

    /**
     * Only 0 selects the delete path; every other value takes the share path.
     */
    public final int action;
    public final Fragment fragment;

    public DeleteTaskClickListener(Fragment fragment, int action) {

        this.action = action;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0: {

                DownloadedListFragment listFragment = (DownloadedListFragment) fragment;
                SelectableAdapter adapter = listFragment.adapter;
                Object[] empty = (Object[]) Array.newInstance(Long.class, 0);
                // The empty Long[] argument makes toArray produce a correctly typed Long[] of the
                // selection's size.
                Long[] boxedIds = (Long[]) adapter.selectedItems.toArray(empty);
                long[] ids = new long[boxedIds.length];

                for (int i = 0; i < boxedIds.length; i++) {

                    ids[i] = boxedIds[i];

                }

                // The dialog is shown first, then a listener is registered on the child fragment
                // manager under request_key_delete_download_task, bound to the list fragment's
                // lifecycle; the dialog's result must use that key for the ids to reach
                // DeleteConfirmListener2.
                listFragment.showDialogFragment(DeleteConfirmDialog.newInstance(listFragment.requireContext()), "DeleteDownloadingTaskDialogFragment");
                listFragment.getChildFragmentManager().setFragmentResultListener("request_key_delete_download_task", listFragment, new DeleteConfirmListener2(listFragment, ids));

                return;
            }
            default: {

                BaseScanResultDialog sheet = (BaseScanResultDialog) fragment;
                // The event is logged before onShareClicked runs.
                EventTracker.getInstance().trackEvent("CLK_Share_ViewCode", null);

                sheet.onShareClicked();
                return;
            }

        }

    }
}
