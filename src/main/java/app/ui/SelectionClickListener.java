/*
 * Plays a media task online when a row is clicked. The task is looked up in selectedMap by
 * position, falling back to the first item's task, and it plays only while a handler exists and
 * the host's content view is visible.
 */
package app.ui;

import android.util.SparseArray;
import android.view.View;

import java.util.List;

import app.download3.DownloadTask;
import app.download3.TaskHolder;

public final class SelectionClickListener implements View.OnClickListener {

    public final MediaListAdapter.ListHost owner;
    public final SparseArray selectedMap;
    public final int position;
    public final List items;

    public SelectionClickListener(
            MediaListAdapter.ListHost owner,
            SparseArray selectedMap,
            int position,
            List items) {
        this.owner = owner;
        this.selectedMap = selectedMap;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {
        MediaListAdapter.ListHost host = this.owner;
        DownloadTask target =
                (DownloadTask) this.selectedMap.get(this.position);
        if (target == null) {
            target = ((TaskHolder) this.items.get(0)).task;
        }
        SelectionHandler handler =
                host.selectionHandler;
        // The task lookup above runs even when this check fails, so items still needs a TaskHolder
        // first element when selectedMap has no entry.
        if (handler != null && host.contentView.getVisibility() == View.VISIBLE) {
            host.selectionHandler.playOnline(target);
        }
    }
}
