package app.adapter;

import android.util.SparseArray;

import adapter.FastItem;

/**
 * Holds items keyed by int in a SparseArray and keeps no other state.
 */
public final class SparseItemArray<Item extends FastItem> {

    /**
     * The array of items managed here
     */
    public final SparseArray<Item> items = new SparseArray<>();
}
