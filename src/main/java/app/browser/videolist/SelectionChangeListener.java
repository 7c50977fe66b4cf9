/*
 * Applies drag-select results to MediaSelectFragment's image grid and adjusts the bottom sheet
 * when dragging ends. onRangeSelected sets or clears the paused flag, which serves here as the
 * selection mark, on each record from begin to end inclusive. It refreshes that row and the
 * select-all state for each item. onSelectionFinished sets skipCollapsed on the dialog's
 * design_bottom_sheet, which makes a hide from expanded go straight to hidden.
 */
package app.browser.videolist;

import android.app.Dialog;
import android.widget.FrameLayout;

import app.ui.DownloadImageAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import downloadmodel.DownloadRecord;

import app.dragselect.DragSelectTouchListener;

import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class SelectionChangeListener implements DragSelectTouchListener.SelectionCallback {
    public final MediaSelectFragment fragment;

    public SelectionChangeListener(MediaSelectFragment mediaSelectFragment) {
        this.fragment = mediaSelectFragment;
    }

    @Override
    public final void onRangeSelected(int begin, int end, boolean isSelected) {
        MediaSelectFragment.LOGGER.debug("<<>> onSelectChange, start: " + begin + ", end: " + end + ", selected:" + isSelected);
        MediaSelectFragment mediaSelectFragment = this.fragment;
        if (isSelected) {
            DownloadImageAdapter downloadImageAdapter = mediaSelectFragment.imageGridAdapter;
            // A -1 bound, or begin past end, skips the range entirely.
            if (begin != -1 && end != -1 && begin <= end) {
                while (true) {
                    List<DownloadRecord> list = downloadImageAdapter.items;
                    // Indices beyond the list are skipped, but the loop still runs on to end. With
                    // begin 2, end 4 and three items, only index 2 changes.
                    if (list != null && begin < list.size()) {
                        downloadImageAdapter.items.get(begin).paused = true;
                        downloadImageAdapter.notifyItemChanged(begin, DownloadImageAdapter.SELECTION_PAYLOAD);
                        SelectAllStateUpdater onSelectListener = downloadImageAdapter.listener;
                        if (onSelectListener != null) {
                            // Called once per changed item, so a range of n items refreshes the
                            // select-all state n times.
                            onSelectListener.updateSelectAllState();
                        }
                    }
                    if (begin == end) {
                        break;
                    }
                    begin++;
                }
            }
        } else {
            DownloadImageAdapter downloadImageAdapter2 = mediaSelectFragment.imageGridAdapter;
            // The same range rules apply as above, clearing the flag instead of setting it.
            if (begin != -1 && end != -1 && begin <= end) {
                while (true) {
                    List<DownloadRecord> list2 = downloadImageAdapter2.items;
                    if (list2 != null && begin < list2.size()) {
                        downloadImageAdapter2.items.get(begin).paused = false;
                        downloadImageAdapter2.notifyItemChanged(begin, DownloadImageAdapter.SELECTION_PAYLOAD);
                        SelectAllStateUpdater onSelectListener2 = downloadImageAdapter2.listener;
                        if (onSelectListener2 != null) {
                            onSelectListener2.updateSelectAllState();
                        }
                    }
                    if (begin == end) {
                        break;
                    }
                    begin++;
                }
            }
        }
    }

    @Override
    public final void onSelectionFinished() {
        MediaSelectFragment mediaSelectFragment = this.fragment;
        Dialog dialog = mediaSelectFragment.getDialog();
        if (dialog != null) {
            // When the dialog or the sheet view is absent, nothing changes.
            FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                BottomSheetBehavior.from(frameLayout).setSkipCollapsed(true);
            }
        }
    }
}
