/*
 * Toggles an item's selected flag when its row is clicked, then has the adapter redraw that row's
 * selection icon, and finally, if the adapter has a listener, asks it as a SelectAllStateUpdater
 * to refresh the select-all state. The flip comes first so both later steps run after the item has
 * changed.
 */
package app.download.ui;

import android.view.View;

import app.download.model.DownloadItem;
import app.download.ui2.SelectAllStateUpdater;

public final class SelectionClickListener implements View.OnClickListener {
    public final DownloadImageAdapter fragment;
    public final DownloadItem item;
    public final DownloadImageAdapter.ItemViewHolder selection;
    public final int position;

    public SelectionClickListener(DownloadImageAdapter fragment, DownloadItem item, DownloadImageAdapter.ItemViewHolder selection, int position) {
        this.fragment = fragment;
        this.item = item;
        this.selection = selection;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DownloadImageAdapter adapter = this.fragment;
        // XOR with true inverts the boolean: false becomes true and true becomes false.
        this.item.selected ^= true;
        adapter.updateSelectionIcon(this.selection, this.position);
        DownloadImageAdapter.ItemClickListener clickListener = adapter.listener;
        if (clickListener != null) {
            ((SelectAllStateUpdater)clickListener).refreshSelectAllState();
        }

    }
}
