/*
 * Handles touch input for a fast scroller. A press on the visible handle starts a drag, each move
 * maps the handle's position to a scroll position in the backing RecyclerView, and up or cancel
 * ends the drag. The drag origin and the dragging flag live on the FastScroller, so a move scrolls
 * only after a matching down. The lazy value instead parses the target as a string, so each
 * instance serves only one of these roles.
 */
package io.bidmachine;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.fastscroller.FastScroller;
import com.welvelix.common.ui.fastscroller.RecyclerViewScrollable;

import io.bidmachine.utils.lazy.LazyValue;

import util.MathUtils;

public final class FastScrollerTouchListener implements LazyValue {
    public final Object target;

    public FastScrollerTouchListener(Object target) {
        this.target = target;
    }

    @Override
    public Object get() {
        return ValueParser.parse((String) this.target);
    }

    /**
     * Returns the dragging flag after the event is handled, so the touch is consumed only while a
     * drag is in progress.
     */
    public boolean onTouchEvent(MotionEvent event) {
        FastScroller scroller = (FastScroller) this.target;
        View container = scroller.container;
        View handle = scroller.handleView;
        if (!scroller.enabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        scroller.getScrollInsets();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start dragging only when the touch lands on the visible handle.
                if (handle.getAlpha() > 0.0F) {
                    // The handle's bounds are corrected by the container's scroll offsets before
                    // they are compared with the touch point.
                    int scrollX = container.getScrollX();
                    int scrollY = container.getScrollY();
                    if (scroller.isInRange(handle.getLeft() - scrollX, x, handle.getRight() - scrollX, container.getWidth())
                            && scroller.isInRange(handle.getTop() - scrollY, y, handle.getBottom() - scrollY, container.getHeight())) {
                        // The drag origin is stored so that later moves are measured from where
                        // the finger went down, not from the handle's top.
                        scroller.dragStartY = y;
                        scroller.dragStartHandleOffset = scroller.handleOffset;
                        scroller.setDragging(true);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scroller.dragging) {
                    // Map the dragged handle position to a fraction of the scrollable range.
                    int handleTop = scroller.dragStartHandleOffset + (int) (y - scroller.dragStartY);
                    Rect insets = scroller.getScrollInsets();
                    // Room the handle's top can travel; e.g. height 1000, insets 20 and 20, handle
                    // 60 give 900, so a handle top of 450 yields a fraction of 0.5.
                    int trackLength = container.getHeight() - insets.top - insets.bottom - scroller.handleHeight;
                    int clamped = MathUtils.clamp(handleTop, 0, trackLength);
                    FastScroller.Scrollable scrollable = scroller.scrollable;
                    float fraction = (float) clamped / trackLength;
                    // The scrollable is assumed to be a RecyclerViewScrollable.
                    RecyclerViewScrollable recyclerScrollable = (RecyclerViewScrollable) scrollable;
                    RecyclerView recyclerView = recyclerScrollable.recyclerView;
                    // Any running fling is stopped so it does not fight the jump.
                    recyclerView.stopScroll();
                    if (recyclerScrollable.uniformItemHeight) {
                        // Target pixel offset into the content; e.g. range 5000, view height 1000,
                        // fraction 0.5 and padding 0 give 2000.
                        int scrollOffset = (int) ((recyclerView.computeVerticalScrollRange() - recyclerView.getHeight()) * fraction)
                                - recyclerView.getPaddingTop();
                        Rect bounds = recyclerScrollable.tempRect;
                        int itemHeight;
                        // Row height comes from the first attached child, including decorations
                        // and margins; with no children it stays 0 and no scroll is made.
                        if (recyclerView.getChildCount() == 0) {
                            itemHeight = 0;
                        } else {
                            recyclerView.getDecoratedBoundsWithMargins(recyclerView.getChildAt(0), bounds);
                            itemHeight = bounds.height();
                        }
                        // E.g. scroll offset 2050 and row height 200 give row 10 and an offset of
                        // -50, so that row starts 50 pixels above the top.
                        int position = itemHeight == 0 ? 0 : Math.max(0, scrollOffset / itemHeight);
                        int offset = itemHeight * position - scrollOffset;
                        LinearLayoutManager layoutManager = recyclerScrollable.getLinearLayoutManager();
                        if (layoutManager != null && itemHeight > 0) {
                            // A grid row holds spanCount items, so the row index becomes the
                            // adapter position of that row's first item.
                            layoutManager.scrollToPositionWithOffset(layoutManager instanceof GridLayoutManager
                                    ? position * ((GridLayoutManager) layoutManager).getSpanCount() : position,
                                    offset - recyclerView.getPaddingTop());
                        }
                    } else {
                        LinearLayoutManager layoutManager = recyclerScrollable.getLinearLayoutManager();
                        if (layoutManager != null) {
                            // At the top of the track the list is pinned to its first item with no
                            // offset.
                            if (fraction <= 0.0F) {
                                layoutManager.scrollToPositionWithOffset(0, 0);
                            } else {
                                RecyclerView.Adapter<?> adapter = recyclerScrollable.getAdapter();
                                int itemCount;
                                if (adapter == null) {
                                    itemCount = 0;
                                } else {
                                    itemCount = adapter.getItemCount();
                                }
                                // The item index is the count times the fraction times the
                                // scrollable share of the range, clamped to a valid index; e.g.
                                // 100 items, fraction 0.5, range 5000 and height 1000 give
                                // round(100 * 0.5 * 4000 / 5000) = 40. At fraction 1 or more the
                                // last item is used.
                                layoutManager.scrollToPositionWithOffset(MathUtils.clamp(fraction >= 1.0F ? itemCount - 1
                                        : Math.round(itemCount * fraction * (recyclerView.computeVerticalScrollRange() - recyclerView.getHeight())
                                        / recyclerView.computeVerticalScrollRange()), 0, itemCount - 1), -recyclerView.getPaddingTop());
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both end the drag, so the drag never outlives the gesture.
                scroller.setDragging(false);
                break;
            default:
                break;
        }
        return scroller.dragging;
    }
}
