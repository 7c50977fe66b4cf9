/*
 * Handles a long press on an item of a DownloadImageAdapter. When the adapter has a listener, it
 * is cast to SelectAllStateUpdater, dragging is switched off on the bottom sheet of that updater's
 * fragment dialog, and a DispatchTask carrying the position, code 2 and the item is posted to a
 * Handler so it runs after the current event.
 */
package app.download.ui;

import app.browser.task.DispatchTask;
import app.download.model.DownloadItem;
import app.download.ui2.SelectAllStateUpdater;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class OpenDialogLongClickListener implements View.OnLongClickListener {
    public final DownloadImageAdapter fragment;
    public final DownloadItem item;
    public final int position;

    public OpenDialogLongClickListener(DownloadImageAdapter fragment, DownloadItem item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        DownloadImageAdapter.ItemClickListener clickListener = this.fragment.listener;
        if (clickListener != null) {
            SelectAllStateUpdater stateUpdater = (SelectAllStateUpdater)clickListener;
            Dialog dialog = stateUpdater.fragment.getDialog();
            if (dialog != null) {
                // Either the dialog or the sheet lookup may be null; the task is still posted in
                // that case.
                FrameLayout sheet = (FrameLayout)dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (sheet != null) {
                    BottomSheetBehavior.from(sheet).setDraggable(false);
                }
            }

            (new Handler()).post(new DispatchTask(stateUpdater, this.position, 2, this.item));
        }

        // Returns true even when no listener is set, so the long press is always consumed and no
        // click follows it.
        return true;
    }
}
