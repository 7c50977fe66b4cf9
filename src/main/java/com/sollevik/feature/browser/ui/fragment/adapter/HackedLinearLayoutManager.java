/*
 * Extends LinearLayoutManager so that an IndexOutOfBoundsException thrown during a RecyclerView
 * layout pass is caught and logged with the shared logger instead of propagating. The constructors
 * only forward to the superclass, one with XML attributes and styles, one with a bare context.
 */
package com.sollevik.feature.browser.ui.fragment.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle2.Logger2;

public class HackedLinearLayoutManager extends LinearLayoutManager {
    public static final Logger2 logger = new Logger2("HackedLinearLayoutManager");

    public HackedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public HackedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Log the inconsistency instead of crashing the layout pass
            logger.error(null, e);
        }
    }
}
