/*
 * Keeps a selection of list items on top of the ad-aware adapter, with the first ad fixed at
 * position 0. Subclasses map a data index to an identity. select and deselect update three
 * collections together under one lock: a set for membership checks, an ordered list of identities
 * and a list of data indices. The listener is notified after each change, and reads of count and
 * membership take the same lock.
 */
package app.ads.adapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SelectionAdapter<SELECT_IDENTITY_TYPE> extends AdRecyclerAdapter {
    public final ArrayList<Integer> selectedPositions;
    public final ExecutorService executor;
    public final Object lock;
    public SelectionListener listener;
    /**
     * Identity set used for membership checks, kept in step with selectedItems and
     * selectedPositions.
     */
    public final HashSet<SELECT_IDENTITY_TYPE> selectedIds;
    public List<SELECT_IDENTITY_TYPE> selectedItems;

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public interface DataChangeListener {
        void onDataChanged();
    }

    public SelectionAdapter(String adScene, int adInterval) {
        super(adScene, 0, adInterval);
        this.selectedIds = new HashSet<>();
        this.selectedItems = new ArrayList();
        this.selectedPositions = new ArrayList<>();
        this.lock = new Object();
        this.executor = Executors.newFixedThreadPool(1);
    }

    @NonNull
    public abstract List<SELECT_IDENTITY_TYPE> getSelectableItems();

    public abstract SELECT_IDENTITY_TYPE getIdentity(int position);

    /**
     * Returns a copy, so callers cannot change the selection through it; the copy is made without
     * taking the lock.
     */
    public final ArrayList getSelectedItems() {
        return new ArrayList(this.selectedItems);
    }

    public final int getSelectedCount() {
        int size;
        synchronized (this.lock) {
            size = this.selectedItems.size();
        }
        return size;
    }

    public final boolean isSelected(SELECT_IDENTITY_TYPE identity) {
        boolean contains;
        synchronized (this.lock) {
            contains = this.selectedIds.contains(identity);
        }
        return contains;
    }

    public final boolean select(int dataIndex) {
        // The identity is looked up outside the lock; an identity that is already selected is
        // ignored, and the call returns false without notifying.
        SELECT_IDENTITY_TYPE identity = getIdentity(dataIndex);
        boolean added = false;
        synchronized (this.lock) {
            if (!this.selectedIds.contains(identity)) {
                this.selectedIds.add(identity);
                this.selectedItems.add(identity);
                this.selectedPositions.add(Integer.valueOf(dataIndex));
                added = true;
            }
        }
        // The listener runs after the lock is released.
        if (added) {
            SelectionListener selectionListener = this.listener;
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }
        }
        return added;
    }

    /**
     * Notifies the listener even when nothing was selected, and does so while still holding the
     * lock.
     */
    public final void clearSelection() {
        synchronized (this.lock) {
            this.selectedIds.clear();
            this.selectedItems.clear();
            this.selectedPositions.clear();
            SelectionListener selectionListener = this.listener;
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }
        }
    }

    public final void deselect(int dataIndex) {
        SELECT_IDENTITY_TYPE identity = getIdentity(dataIndex);
        synchronized (this.lock) {
            this.selectedIds.remove(identity);
            this.selectedItems.remove(identity);
            // Integer.valueOf makes this remove the stored index value rather than the element at
            // that list index.
            this.selectedPositions.remove(Integer.valueOf(dataIndex));
        }
        // The listener is told even when the identity was not selected.
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }
}
