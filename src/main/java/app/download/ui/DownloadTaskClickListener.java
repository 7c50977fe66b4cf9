/*
 * Dispatches a click by action code: 0 restores the selected downloaded tasks through the list's
 * presenter and then leaves selection mode, 1 passes the target and view to e9_2.a, and any other
 * code logs a download event and triggers the scan sheet's save. Each branch casts the target for
 * itself, so its type must match the code.
 */
package app.download.ui;

import android.view.View;

import app.ads.adapter.SelectableAdapter;
import app.analytics.EventTracker;
import app.dialog.click.BaseScanResultDialog;
import app.view.TaskListFragment;

import com.inmobi.media.e9_2;

import java.lang.reflect.Array;

public final class DownloadTaskClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public DownloadTaskClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {
                DownloadedListFragment fragment = (DownloadedListFragment) target;
                // The presenter is fetched first; the ids that follow are a primitive copy of the
                // adapter's selection.
                TaskListFragment handler = fragment.presenterHolder.get();
                SelectableAdapter adapter = fragment.adapter;
                Object[] empty = (Object[]) Array.newInstance(Long.class, 0);
                Long[] boxedIds = (Long[]) adapter.selectedItems.toArray(empty);
                long[] ids = new long[boxedIds.length];

                for (int i = 0; i < boxedIds.length; i++) {
                    ids[i] = boxedIds[i];
                }

                handler.restoreItems(ids);
                // Selection mode is left only after restoreItems already holds the copied ids.
                fragment.setSelectionMode(false);
                return;
            }
            case 1:
                e9_2.a((e9_2) target, view);
                return;
            default: {
                BaseScanResultDialog sheet = (BaseScanResultDialog) target;
                // Logged before onSaveClicked runs.
                EventTracker.getInstance().trackEvent("CLK_Download_ViewCode", null);
                sheet.onSaveClicked();
                return;
            }
        }

    }
}
