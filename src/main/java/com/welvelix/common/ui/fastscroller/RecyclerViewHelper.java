package com.welvelix.common.ui.fastscroller;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list that a FastScroller moves, as a thumb drag reads it: the RecyclerView, whether all its
 * rows have one height (then a drag jumps by whole rows, measured on the first row), a rect reused
 * for that row's bounds, and the list's layout manager.
 */
public final class RecyclerViewHelper {
    public final RecyclerView recyclerView;
    public boolean sameItemHeight;
    public final Rect tempRect = new Rect();

    public RecyclerViewHelper(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The layout manager when it is a LinearLayoutManager (a grid is one too), else null. */
    @Nullable
    public LinearLayoutManager getLayoutManager() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
    }
}
