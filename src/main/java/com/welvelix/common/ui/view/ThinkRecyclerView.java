/*
 * Extends RecyclerView with an optional empty view whose visibility follows the list's contents
 * and the list's own visibility, plus a switch that swallows touch input. An observer attached to
 * whichever adapter is current calls updateEmptyViewVisibility on change, insert and remove
 * notifications, and setAdapter and setVisibility also call it directly. Emptiness comes from
 * emptyChecker when one is set, otherwise from the adapter's item count.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ThinkRecyclerView extends RecyclerView {
    public static final int INITIAL_FLAG = 0;
    /**
     * Registered only on the current adapter by setAdapter; range-changed and move notifications
     * are not overridden, so they leave the empty view as it is.
     */
    public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            ThinkRecyclerView.this.updateEmptyViewVisibility();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            ThinkRecyclerView.this.updateEmptyViewVisibility();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            ThinkRecyclerView.this.updateEmptyViewVisibility();
        }
    };
    /**
     * When non-null, this decides emptiness in place of the adapter's item count; setEmptyView
     * resets it to null, so assign it after setting the view.
     */
    public EmptyChecker emptyChecker;
    @Nullable
    public View emptyView;
    public boolean interactive = true;

    public interface EmptyChecker {
        boolean isEmpty2();
    }

    /** EmptyChecker under the name and method that the history list's adapter implements. */
    public interface EmptyAware extends EmptyChecker {
        boolean isEmpty();

        @Override
        default boolean isEmpty2() {
            return isEmpty();
        }
    }

    public ThinkRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps a multi-touch gesture from being split across several child views.
        setMotionEventSplittingEnabled(false);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
            a.getDimensionPixelSize(0, -1);
            a.recycle();
        }
    }

    public void setAutoFitGridLayoutColumnWidth(int colWidthPixel) {
    }

    // While not interactive, touch events are consumed without being dispatched
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns true while not interactive, so the event counts as handled.
        return !this.interactive || super.dispatchTouchEvent(ev);
    }

    public void setIsInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyChecker = null;
        this.emptyView = emptyView;
        updateEmptyViewVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (this.emptyView == null) {
            return;
        }
        // A hidden list also hides its empty view, and becoming
        // visible again recomputes it.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            updateEmptyViewVisibility();
        }
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Detaching from the outgoing adapter stops its later notifications from driving this
            // list's empty view.
            oldAdapter.unregisterAdapterDataObserver(this.adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.adapterDataObserver);
        }
        // Swapping adapters fires no observer callback, so the empty view is recomputed here; with
        // no checker, passing null hides it.
        updateEmptyViewVisibility();
    }

    public final void updateEmptyViewVisibility() {
        if (this.emptyView != null) {
            // A hidden list keeps its empty view hidden.
            if (getVisibility() == View.GONE || getVisibility() == View.INVISIBLE) {
                this.emptyView.setVisibility(View.GONE);
                return;
            }
            int visibility = View.VISIBLE;
            // The checker wins over the item count, even when an adapter is attached.
            if (this.emptyChecker != null) {
                View view = this.emptyView;
                if (this.emptyChecker.isEmpty2()) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                view.setVisibility(visibility);
            } else if (getAdapter() != null) {
                View view2 = this.emptyView;
                // For example, 0 items leaves the empty view VISIBLE and 3 items hide it.
                if (getAdapter().getItemCount() > 0) {
                    visibility = View.GONE;
                }
                view2.setVisibility(visibility);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
