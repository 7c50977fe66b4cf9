/*
 * Handles clicks for two buttons of DownloadedListFragment, chosen by type. Type 0 asks to delete
 * the selected download tasks, and any other type resets the list filter to all files.
 */
package app.browser.home;

import android.view.View;

import java.lang.reflect.Array;

import app.ads.adapter.SelectionAdapter;

import app.ads.DispatchListener;

import app.lifecycle2.Logger2;

import app.stats.FileTypeFilter;

public final class DeleteDownloadClickListener implements View.OnClickListener {


    public final int type;
    public final DownloadedListFragment fragment;

    // Öffentlicher Konstruktor
    public DeleteDownloadClickListener(DownloadedListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadedListFragment fragment = this.fragment;

        switch (type) {
            case 0:
                SelectionAdapter adapter = fragment.adapter;
                // Unboxes the adapter's selected task ids into a long array, in whatever order the
                // selection collection's toArray gives them.
                Long[] selectedIds = (Long[]) adapter.selectedItems.toArray((Long[]) Array.newInstance(Long.class, 0));
                long[] taskIds = new long[selectedIds.length];
                for (int i = 0; i < selectedIds.length; i++) {
                    taskIds[i] = selectedIds[i];
                }
                // The dialog is shown first, and then a listener is registered under the key the
                // dialog answers with. The ids travel inside the DispatchListener as a fresh
                // array, so changing the selection afterwards does not change what gets deleted.
                fragment.showDialogFragment(DeleteTaskDialogFragment.newInstance(fragment.requireContext()), "DeleteDownloadingTaskDialogFragment");
                fragment.getChildFragmentManager().setFragmentResultListener("request_key_delete_download_task", fragment, new DispatchListener(5, fragment, taskIds));
                break;
            default:
                Logger2 LOG = DownloadedListFragment.LOG;
                fragment.changeFilterType(FileTypeFilter.All);
                break;
        }
    }
}
