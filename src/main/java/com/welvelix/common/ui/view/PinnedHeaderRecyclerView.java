/*
 * A RecyclerView that draws an extra header view over its items. The header is not a list child.
 * onMeasure records its size, onLayout places it according to the state the adapter reports, and
 * dispatchDraw paints it after the items so it sits on top. The adapter must implement
 * PinnedHeaderAdapter; setAdapter casts it, so any other adapter type throws a ClassCastException.
 * setLayoutManager always throws.
 */
package com.welvelix.common.ui.view;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderRecyclerView extends ThinkRecyclerView {
    public PinnedHeaderAdapter adapter;
    public View pinnedHeaderView;
    public boolean pinnedHeaderVisible;
    /**
     * Set by onMeasure and read by onLayout, which relies on the measure pass running first.
     */
    public int pinnedHeaderWidth;
    public int pinnedHeaderHeight;

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        RuntimeException runtimeException = new RuntimeException("Should not call this method directly!");
        throw runtimeException;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        PinnedHeaderAdapter pinnedHeaderAdapter = (PinnedHeaderAdapter) adapter;
        this.adapter = pinnedHeaderAdapter;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View view = pinnedHeaderView;
        if (view != null) {
            int pinnedHeaderWidth = this.pinnedHeaderWidth;
            int pinnedHeaderHeight = this.pinnedHeaderHeight;
            // The header is first placed at the top; the state handling below may move it.
            view.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
            View firstVisibleItemView = getChildAt(0);
            getChildAdapterPosition(firstVisibleItemView);
            View headerView = pinnedHeaderView;
            if (headerView != null && this.adapter != null) {
                int pinnedState = this.adapter.getPinnedHeaderState();
                switch (pinnedState) {
                    // The visibility flag changes only in the handled states. Any other state
                    // value leaves the previous visibility in place.
                    case 0: // header hidden
                        pinnedHeaderVisible = false;
                        break;

                    case 1: // header pinned at the top
                        // The adapter is asked to update the header's content before the header is
                        // positioned and shown.
                        adapter.configurePinnedHeader();
                        int headerTop = pinnedHeaderView.getTop();
                        if (headerTop != 0) {
                            pinnedHeaderView.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
                        }
                        pinnedHeaderVisible = true;
                        break;

                    case 2: // header pushed up by the first item
                        if (firstVisibleItemView != null) {
                            int childBottom = firstVisibleItemView.getBottom();
                            int height = pinnedHeaderView.getHeight();
                            // When the first item's bottom is above the header's bottom, the
                            // header is shifted up so that its bottom lines up with the item's.
                            // For example, header height 40 and child bottom 25 give top -15, so
                            // the header spans -15 to 25.
                            if (childBottom < height) {
                                top = childBottom - height;
                                int alpha = ((height + top) * 255) / height;
                            } else {
                                top = 0;
                            }
                            adapter.configurePinnedHeader();
                            int currentTop = pinnedHeaderView.getTop();
                            // The header is laid out again only when its top actually moves, so
                            // repeated passes at the same offset do nothing.
                            if (currentTop != top) {
                                pinnedHeaderView.layout(0, top, pinnedHeaderWidth, pinnedHeaderHeight + top);
                            }
                            pinnedHeaderVisible = true;
                        }
                        break;
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = pinnedHeaderView;
        if (view != null) {
            // The header is measured with the list's own specs, so its recorded size follows the
            // space the list was given.
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = pinnedHeaderView.getMeasuredWidth();
            pinnedHeaderWidth = measuredWidth;
            int measuredHeight = pinnedHeaderView.getMeasuredHeight();
            pinnedHeaderHeight = measuredHeight;
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The header is drawn last, so it covers the item views underneath it.
        if (pinnedHeaderVisible && pinnedHeaderView != null) {
            View pinnedHeader = pinnedHeaderView;
            long drawingTime = getDrawingTime();
            drawChild(canvas, pinnedHeader, drawingTime);
        }
    }

    /**
     * Public access to RecyclerView's protected scroll offset and range computations.
     */
    public int getVerticalScrollOffset() {
        return computeVerticalScrollOffset();
    }

    public int getVerticalScrollRange() {
        return computeVerticalScrollRange();
    }

    public void setPinnedHeaderView(View view) {
        pinnedHeaderView = view;
        if (view != null) {
            setFadingEdgeLength(0);
        }
        // Triggers a new measure and layout, so the new header gets a size and position before it
        // is drawn.
        requestLayout();
    }

    protected PinnedHeaderRecyclerView() {
        super(null, null);
    }

    public interface PinnedHeaderAdapter {
        void configurePinnedHeader();

        int getPinnedHeaderState();
    }
}
