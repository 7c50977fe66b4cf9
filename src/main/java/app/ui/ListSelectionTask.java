/*
 * Plays a media task online through the host's selection handler. The task comes from selectedMap
 * under the captured position, or else from the first item's task; nothing is played when no
 * handler is set.
 */
package app.ui;

import android.util.SparseArray;

import java.util.List;

import app.download3.DownloadTask;
import app.download3.TaskHolder;

public final class ListSelectionTask implements Runnable {

    public final MediaListAdapter.ListHost owner;
    public final SparseArray selectedMap;
    public final int position;
    public final List items;

    public ListSelectionTask(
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
    public final void run() {
        DownloadTask target =
                (DownloadTask) this.selectedMap.get(this.position);

        MediaListAdapter.ListHost host = this.owner;
        // When selectedMap has no entry, items must be non-empty and hold a TaskHolder at index 0,
        // or the get or the cast throws.
        if (target == null) {
            target = ((TaskHolder) this.items.get(0)).task;
        }
        SelectionHandler handler =
                host.selectionHandler;
        if (handler != null) {
            handler.playOnline(target);
        }
    }
}
