/*
 * Base RecyclerView adapter that adds a selection mode. Subclasses supply selectAllItems,
 * toggleItemSelection and clearSelectedItems, and the final methods here run them only while
 * selectionMode is on, then notify the optional SelectionListener.
 */
package app.qr.history;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Payload marker that ScanHistoryAdapter's payload bind treats as a check-icon-only update.
     */
    public static final Object selectionPayload = new Object();
    public SelectionListener selectionListener;
    public boolean selectionMode;
    
    public SelectionAdapter() {
        this.selectionMode = false;
    }
    
    /**
     * Redraws every row after selecting, because ScanHistoryAdapter's selectAllItems leaves
     * redrawing to the caller.
     */
    public final void reselectAll() {
        if(selectionMode) {
            selectAllItems();
            notifyDataSetChanged();
            SelectionListener listener = selectionListener;
            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
    }
    
    /**
     * Only flips the flag and notifies on a real change; it neither clears the selection nor
     * redraws rows.
     */
    public final void setSelectionMode(boolean mode) {
        if (selectionMode != mode) {
            selectionMode = mode;
            SelectionListener listener = selectionListener;
            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
    }
    
    /**
     * The listener hears only when the toggle reports a change; redrawing is left to
     * toggleItemSelection.
     */
    public final void applyItemSelection(int position) {
        if (selectionMode) {
            if (toggleItemSelection(position)) {
                SelectionListener listener = selectionListener;
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }
        }
    }
    
    /**
     * Redraws and notifies only when clearSelectedItems reports that something had been selected.
     */
    public final void deselectAllIfNeeded() {
        if (selectionMode) {
            if (clearSelectedItems()) {
                notifyDataSetChanged();
                SelectionListener listener = selectionListener;
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }
        }
    }
    
    public abstract void selectAllItems();
    
    public abstract boolean toggleItemSelection(int position);
    
    public abstract boolean clearSelectedItems();
    
    public interface SelectionListener {
        
        void onSelectionChanged();
    }
}
