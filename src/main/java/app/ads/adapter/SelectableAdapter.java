/*
 * Adds selection tracking to NativeAdAdapter. A selected item's identity is kept in selectedIds
 * for lookups and in selectedItems for order and counting; selectedPositions holds positions
 * selected one at a time. Subclasses map an adapter position to an identity with getIdentityAt and
 * supply what selectAll picks through getSelectableItems. The listener is notified after selection
 * changes.
 */
package app.ads.adapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通用选择逻辑
 */
public abstract class SelectableAdapter<SELECT_IDENTITY_TYPE> extends NativeAdAdapter {
    // 选择集合
    public final HashSet<SELECT_IDENTITY_TYPE> selectedIds = new HashSet<>();
    /**
     * Guards the three selection collections. clearSelection notifies the listener while holding
     * this lock, and the other mutators notify after releasing it.
     */
    public final Object lock = new Object();
    public SelectionChangeListener listener;
    public List<SELECT_IDENTITY_TYPE> selectedItems = new ArrayList<>();
    public final ArrayList<Integer> selectedPositions = new ArrayList<>();
    public final ExecutorService executor = Executors.newFixedThreadPool(1);

    // 选择逻辑
    public final void clearSelection() {
        synchronized (lock) {
            selectedIds.clear();
            selectedItems.clear();
            selectedPositions.clear();
            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
    }

    @NonNull
    public abstract List<SELECT_IDENTITY_TYPE> getSelectableItems();

    public final void selectAll() {
        synchronized (lock) {
            selectedIds.clear();
            selectedItems.clear();
            selectedPositions.clear();
            // selectedPositions is left empty, so after selectAll it holds only positions selected
            // one at a time afterwards.
            for (SELECT_IDENTITY_TYPE identity : getSelectableItems()) {
                selectedIds.add(identity);
                selectedItems.add(identity);
            }
        }
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    public abstract SELECT_IDENTITY_TYPE getIdentityAt(int position);

    public final void deselectPosition(int adapterPosition) {
        SELECT_IDENTITY_TYPE identity = getIdentityAt(adapterPosition);
        synchronized (lock) {
            selectedIds.remove(identity);
            selectedItems.remove(identity);
            // The Integer cast makes remove match by value, so the stored position is removed
            // rather than the element at that index. The listener is notified even when the item
            // was not selected.
            selectedPositions.remove((Integer) adapterPosition);
        }
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    public final ArrayList<SELECT_IDENTITY_TYPE> getSelectedItems() {
        // Returns a copy, so changes to the returned list do not alter the selection.
        return new ArrayList<>(selectedItems);
    }

    public final int getSelectedCount() {
        synchronized (lock) {
            return selectedItems.size();
        }
    }

    public final boolean isSelected(SELECT_IDENTITY_TYPE identity) {
        synchronized (lock) {
            return selectedIds.contains(identity);
        }
    }

    public final void selectPosition(int adapterPosition) {
        final SELECT_IDENTITY_TYPE identity = getIdentityAt(adapterPosition);
        boolean triggerCallback;
        synchronized (lock) {
            // An identity that is already selected is left as is and no callback fires, so
            // selecting twice keeps a single entry in each collection.
            if (selectedIds.contains(identity)) {
                triggerCallback = false;
            } else {
                selectedIds.add(identity);
                selectedItems.add(identity);
                selectedPositions.add(adapterPosition);
                triggerCallback = true;
            }
        }
        if (triggerCallback && listener != null) {
            listener.onSelectionChanged();
        }
    }

    // 监听器接口
    public interface SelectionChangeListener {
        void onSelectionChanged();
    }

    public interface SelectionResetListener {
        void onSelectionReset();
    }
}
