/*
 * Toggles selection on a media list row: on a click it asks the host's selection handler to toggle
 * the item and position captured at construction, and does nothing while no handler is set.
 */
package app.ui;

import android.view.View;

import app.download3.TaskHolder;

public final class ItemClickListener implements View.OnClickListener {

    public final MediaListAdapter.ListHost owner;
    public final TaskHolder item;
    public final int position;

    public ItemClickListener(
            MediaListAdapter.ListHost owner,
            TaskHolder item,
            int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SelectionHandler handler =
                this.owner.selectionHandler;
        if (handler != null) {
            handler.toggleSelection(this.item, this.position);
        }
    }
}
