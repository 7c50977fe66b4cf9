/*
 * Handles a long press on a DownloadImageAdapter row by locking the surrounding bottom sheet
 * against dragging and then queueing a SecurityTask. The task is built from the adapter's
 * listener, the row position, the constant 1 and the row's record.
 */
package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import app.browser.videolist.SelectAllStateUpdater;
import app.security.SecurityTask;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import downloadmodel.DownloadRecord;

import one.browser.video.downloader.web.navigation.R;

public final class BottomSheetLongClickListener implements View.OnLongClickListener {
    public final DownloadImageAdapter owner;
    public final DownloadRecord item;
    public final int position;

    public BottomSheetLongClickListener(DownloadImageAdapter downloadImageAdapter, DownloadRecord downloadRecord, int i2) {
        this.owner = downloadImageAdapter;
        this.item = downloadRecord;
        this.position = i2;
    }

    @Override
    public final boolean onLongClick(View v) {
        SelectAllStateUpdater selectAllStateUpdater = this.owner.listener;
        if (selectAllStateUpdater != null) {
            Dialog dialog = selectAllStateUpdater.fragment.getDialog();
            if (dialog != null) {
                FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    // Dragging is turned off at once, before the task is queued. If the dialog or
                    // its sheet container is missing, this step is skipped.
                    BottomSheetBehavior.from(frameLayout).setDraggable(false);
                }
            }
            // new Handler() binds to the calling thread's looper, so the task runs after this
            // callback returns, not inside it.
            new Handler().post(new SecurityTask(selectAllStateUpdater, this.position, 1, this.item));
        }
        // Returns true even with no listener, which consumes the long press so no click follows
        // it.
        return true;
    }
}
