/*
 * Adds a selection mode on top of SectionAdapter and keeps the selection in the fields of
 * SelectableListAdapter by casting itself to that type, so selectAll, toggleSelection and
 * clearSelection throw ClassCastException on any other subclass once past the mode check. Selected
 * items are keyed by getKey, with their positions kept in a parallel list; each change notifies
 * the rows and then the listener.
 */
package app.adapter3;

import adapters.SelectableListAdapter;

public abstract class SelectionAdapter extends SectionAdapter {
    public boolean selectionMode;
    public SelectionListener listener;

    public final void selectAll() {
        if (!selectionMode) return;
        SelectableListAdapter adapter = (SelectableListAdapter) this;
        adapter.selectedItems.clear();
        if (adapter.items != null) {
            adapter.selectedPositions.clear();
            for (Object item : adapter.items) {
                adapter.selectedItems.put(adapter.getKey(item), item);
            }
            // Adds positions 0 to size minus 1, matching every item just put in the map.
            for (int i = 0; i < adapter.items.size(); i++) {
                adapter.selectedPositions.add(i);
            }
            if (getContentCount() > 0) notifyItemRangeChanged(0, getContentCount());
            if (listener != null) listener.onSelectionChanged();
        }
    }

    public final void setSelectionMode(boolean mode) {
        if (selectionMode == mode) return;
        // Clears before switching off, since clearSelection returns early once selectionMode is
        // false.
        if (!mode) clearSelection();
        selectionMode = mode;
        if (listener != null) listener.onSelectionChanged();
    }

    public final void toggleSelection(int position) {
        if (!selectionMode) return;
        SelectableListAdapter adapter = (SelectableListAdapter) this;
        Object item = adapter.getItem(position);
        String key = adapter.getKey(item);

        if (adapter.selectedItems.containsKey(key)) {
            adapter.selectedItems.remove(key);
            // Boxing makes this remove the matching value rather than the element at that index.
            adapter.selectedPositions.remove(Integer.valueOf(position));
        } else {
            adapter.selectedItems.put(key, item);
            adapter.selectedPositions.add(position);
        }
        // Only the toggled row is redrawn.
        if (getContentCount() > 0) notifyItemChanged(position);
        if (listener != null) listener.onSelectionChanged();
    }

    public final void clearSelection() {
        if (!selectionMode) return;
        SelectableListAdapter adapter = (SelectableListAdapter) this;
        adapter.selectedItems.clear();
        adapter.selectedPositions.clear();
        if (getContentCount() > 0) notifyItemRangeChanged(0, getContentCount());
        if (listener != null) listener.onSelectionChanged();
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }
}
