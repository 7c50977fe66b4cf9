/*
 * Base RecyclerView adapter that owns a selection-mode flag and one SelectionListener, and turns
 * mode switches and taps into calls on three subclass hooks. onItemClicked uses toggleItem,
 * toggleAllSelection uses clearSelection and refreshSelection uses rebuildSelection. Each does
 * nothing outside selection mode and tells the listener after a change.
 */
package app.favorites;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Marker passed as a bind payload. FavoriteAdapter looks for it with contains, which for a
     * plain Object compares identity, and then redraws only the check icons.
     */
    public static final Object SELECTION_PAYLOAD = new Object();
    public SelectionListener listener;
    public boolean selectionMode = false;

    public abstract boolean toggleItem(int position);

    public abstract boolean clearSelection();

    public abstract void rebuildSelection();

    public final void setSelectionMode(boolean selectionMode) {
        // Setting the same mode again does nothing and does not notify; the rows themselves are
        // not rebound here.
        if (this.selectionMode == selectionMode) {
            return;
        }
        this.selectionMode = selectionMode;
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged2();
        }
    }

    public final void onItemClicked(int position) {
        if (!selectionMode) {
            return;
        }
        if (toggleItem(position)) {
            SelectionListener selectionListener = listener;
            if (selectionListener != null) {
                selectionListener.onSelectionChanged2();
            }
        }
    }

    public final void toggleAllSelection() {
        if (!selectionMode) {
            return;
        }
        if (clearSelection()) {
            notifyDataSetChanged();
            SelectionListener selectionListener = listener;
            if (selectionListener != null) {
                selectionListener.onSelectionChanged2();
            }
        }
    }

    public final void refreshSelection() {
        if (!selectionMode) {
            return;
        }
        rebuildSelection();
        notifyDataSetChanged();
        SelectionListener selectionListener = listener;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged2();
        }
    }

    public interface SelectionListener {
        void onSelectionChanged2();
    }
}
