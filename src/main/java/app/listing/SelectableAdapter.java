package app.listing;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A list adapter with a selection mode. items holds the rows; selected rows are kept by their
 * key (getKey, also named getItemKey; a subclass overrides one of the two) in selection, and
 * their positions in selectedPositions. Changes are ignored outside selection mode, and the
 * selection listener hears of each one.
 */
public abstract class SelectableAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public List items;
    public final HashMap<String, T> selection = new HashMap<>();
    /** The same map, under the name that the list screens read. */
    public final HashMap<String, T> selectedItems = selection;
    public final ArrayList<Integer> selectedPositions = new ArrayList<>();
    public boolean selectionMode;
    public SelectionListener selectionCountUpdater;

    /** The row at the position, or null for a position outside the list. */
    public final Object getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public String getKey(Object item) {
        return getItemKey(item);
    }

    public String getItemKey(Object item) {
        return getKey(item);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** Every row can be selected. */
    public final int getSelectableCount() {
        return getItemCount();
    }

    public final boolean isAllSelected() {
        return items != null && selection.size() == items.size();
    }

    public final void setSelectionMode(boolean mode) {
        if (selectionMode == mode) {
            return;
        }
        selectionMode = mode;
        if (!mode) {
            selection.clear();
            selectedPositions.clear();
        }
        notifySelectionChanged();
    }

    public final void toggleSelection(int position) {
        if (!selectionMode) {
            return;
        }
        Object item = getItem(position);
        if (item == null) {
            return;
        }
        String key = getKey(item);
        if (selection.containsKey(key)) {
            selection.remove(key);
            selectedPositions.remove(Integer.valueOf(position));
        } else {
            selection.put(key, (T) item);
            selectedPositions.add(position);
        }
        notifyItemChanged(position);
        notifySelectionChanged();
    }

    public final void selectAll() {
        if (!selectionMode || items == null) {
            return;
        }
        selection.clear();
        selectedPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            selection.put(getKey(item), (T) item);
            selectedPositions.add(i);
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public final void clearSelection() {
        if (!selectionMode) {
            return;
        }
        selection.clear();
        selectedPositions.clear();
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public final void notifySelectionChanged() {
        if (selectionCountUpdater != null) {
            selectionCountUpdater.onSelectionChanged();
        }
    }
}
