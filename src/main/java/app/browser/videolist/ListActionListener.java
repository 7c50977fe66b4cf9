/*
 * Turns selection, visibility, sort and filter events into changes on MediaSelectFragment's image
 * grid. onActiveChanged marks every record selected or unselected through its paused flag.
 * onPositionChanged and onStop write the fragment's sortType or sizeFilter before asking it to
 * re-sort or reload. onEnabledChanged shows or hides the media list. Each path that changes data
 * ends with a call back into the fragment: updateSelection, sortMediaList or showToggle.
 */
package app.browser.videolist;

import app.ui.DownloadImageAdapter;

import downloadmodel.DownloadRecord;

import app.dragselect.ScrollStateListener;

import java.util.List;
import android.view.View;

public final class ListActionListener implements ScrollStateListener {
    public final MediaSelectFragment fragment;

    public ListActionListener(MediaSelectFragment mediaSelectFragment) {
        this.fragment = mediaSelectFragment;
    }

    @Override
    public final void onActiveChanged(boolean isActive) {
        MediaSelectFragment mediaSelectFragment = this.fragment;
        if (isActive) {
            DownloadImageAdapter downloadImageAdapter = mediaSelectFragment.imageGridAdapter;
            if (downloadImageAdapter.items != null) {
                int i = 0;
                while (i < downloadImageAdapter.items.size()) {
                    DownloadRecord record = downloadImageAdapter.items.get(i);
                    // Only records whose flag actually flips get a per-row SELECTION_PAYLOAD
                    // notification.
                    if (!record.paused) {
                        record.paused = true;
                        downloadImageAdapter.notifyItemChanged(i, DownloadImageAdapter.SELECTION_PAYLOAD);
                    }
                    i++;
                }
                // The select-all checkbox is refreshed once after the loop, not once per record.
                SelectAllStateUpdater onSelectListener = downloadImageAdapter.listener;
                if (onSelectListener != null) {
                    onSelectListener.updateSelectAllState();
                }
            }
            // Runs even when items is null, so the grid redraws in every case.
            downloadImageAdapter.notifyDataSetChanged();
        } else {
            DownloadImageAdapter imageAdapter = mediaSelectFragment.imageGridAdapter;
            if (imageAdapter.items != null) {
                for (int i2 = 0; i2 < imageAdapter.items.size(); i2++) {
                    DownloadRecord downloadInfo = imageAdapter.items.get(i2);
                    if (downloadInfo.paused) {
                        downloadInfo.paused = false;
                        imageAdapter.notifyItemChanged(i2, DownloadImageAdapter.SELECTION_PAYLOAD);
                    }
                }
                SelectAllStateUpdater onSelectListener2 = imageAdapter.listener;
                if (onSelectListener2 != null) {
                    onSelectListener2.updateSelectAllState();
                }
            }
            imageAdapter.notifyDataSetChanged();
        }
        mediaSelectFragment.updateSelection();
    }

    @Override
    public final void onEnabledChanged(boolean isEnable) {
        MediaSelectFragment mediaSelectFragment = this.fragment;
        if (isEnable) {
            mediaSelectFragment.mediaRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mediaSelectFragment.mediaRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPositionChanged(int position) {
        MediaSelectFragment mediaSelectFragment = this.fragment;
        // Position 0 maps to sortType 0 and 1 to sortType 1; any other position keeps the current
        // sortType, yet the list is still re-sorted.
        if (position != 0) {
            if (position == 1) {
                mediaSelectFragment.sortType = 1;
            }
        } else {
            mediaSelectFragment.sortType = 0;
        }
        mediaSelectFragment.sortMediaList();
    }

    @Override
    public final void onStop(int filterType) {
        MediaSelectFragment mediaSelectFragment = this.fragment;
        // Only 10, 11 and 12 are stored in sizeFilter; any other code leaves the previous filter
        // in place but still clears the list below.
        switch (filterType) {
            case 10:
                mediaSelectFragment.sizeFilter = 10;
                break;
            case 11:
                mediaSelectFragment.sizeFilter = 11;
                break;
            case 12:
                mediaSelectFragment.sizeFilter = 12;
                break;
            default:
                break;
        }
        if (mediaSelectFragment.imageGridAdapter != null) {
            DownloadImageAdapter imageAdapter = mediaSelectFragment.imageGridAdapter;
            List<DownloadRecord> list = imageAdapter.items;
            if (list != null) {
                // Clears the adapter's own list in place and resets the count text to 0 of 0.
                // showToggle then receives the new filter and the page URL, and updateSelection
                // syncs the fragment with the now-empty grid.
                list.clear();
                imageAdapter.notifyDataSetChanged();
            }
            mediaSelectFragment.imageSelectBar.updateCountText(0, 0);
            mediaSelectFragment.viewProvider.get().showToggle(mediaSelectFragment.sizeFilter, mediaSelectFragment.referrerUrl, true);
            mediaSelectFragment.updateSelection();
        }
    }
}
