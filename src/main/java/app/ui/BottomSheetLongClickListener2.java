/*
 * Handles a long press on a row of the download image list. When the adapter has a listener, it
 * locks dragging of the bottom sheet that hosts the list, then posts a SecurityTask built from the
 * listener, the row's position, the value 1 and the record.
 */
package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.browser.videolist.SelectAllStateUpdater;
import app.security.SecurityTask;
import downloadmodel.DownloadRecord;
import one.browser.video.downloader.web.navigation.R;

public final class BottomSheetLongClickListener2 implements View.OnLongClickListener {
    public final DownloadImageAdapter holder;
    public final DownloadRecord item;
    public final int position;

    public BottomSheetLongClickListener2(DownloadImageAdapter downloadImageAdapter, DownloadRecord downloadRecord, int i) {
        this.holder = downloadImageAdapter;
        this.item = downloadRecord;
        this.position = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        SelectAllStateUpdater selectAllStateUpdater = this.holder.listener;
        if (selectAllStateUpdater != null) {
            Dialog dialog = selectAllStateUpdater.fragment.getDialog();
            if (dialog != null) {
                FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    // Turns off dragging of the sheet before the task is posted. The step
                    // is skipped when the fragment has no dialog or the sheet view is missing.
                    BottomSheetBehavior.from(frameLayout).setDraggable(false);
                }
            }
            // Handler() with no argument binds to the calling thread's looper, so the task runs on
            // the UI thread after this callback returns, once the sheet is already locked.
            new Handler().post(new SecurityTask(selectAllStateUpdater, this.position, 1, this.item));
        }
        // Returns true even when no listener is set, so the press is always consumed and no click
        // follows it.
        return true;
    }
}
