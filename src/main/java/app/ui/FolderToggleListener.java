/*
 * Click handler for a DownloadImageAdapter row that flips the record's paused flag, redraws that
 * row's selection icon, and then has the adapter's listener recompute its select-all state.
 */
package app.ui;

import android.view.View;

import app.browser.videolist.SelectAllStateUpdater;

import downloadmodel.DownloadRecord;

public final class FolderToggleListener implements View.OnClickListener {
    public final DownloadImageAdapter owner;
    public final DownloadRecord item;
    public final DownloadImageAdapter.MediaViewHolder holder;
    public final int position;

    public FolderToggleListener(DownloadImageAdapter downloadImageAdapter, DownloadRecord downloadRecord, DownloadImageAdapter.MediaViewHolder mediaViewHolder, int i2) {
        this.owner = downloadImageAdapter;
        this.item = downloadRecord;
        this.holder = mediaViewHolder;
        this.position = i2;
    }

    @Override
    public final void onClick(View v) {
        DownloadRecord downloadRecord = this.item;
        downloadRecord.paused = !downloadRecord.paused;
        DownloadImageAdapter downloadImageAdapter = this.owner;
        // Uses the holder's current adapter position, not the position captured at construction,
        // so the refresh targets where the row is now.
        downloadImageAdapter.updateSelectionIcon(this.holder, this.holder.getAdapterPosition());
        SelectAllStateUpdater selectAllStateUpdater = downloadImageAdapter.listener;
        if (selectAllStateUpdater != null) {
            selectAllStateUpdater.updateSelectAllState();
        }
    }
}
