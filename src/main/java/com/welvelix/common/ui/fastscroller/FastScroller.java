/*
 * Draws a draggable thumb in a RecyclerView's overlay and keeps it in step with the list's scroll.
 * attach() creates the thumb view and hooks it to the list in three ways. An item decoration
 * places the thumb on every redraw. A scroll listener shows the thumb and restarts the hide timer.
 * An item touch listener feeds touches to onTouchEvent, which moves the thumb and scrolls the list
 * through scrollToFraction. handleOffset is shared: updateHandle writes it from the scroll offset,
 * except during a drag, when the finger writes it. Until attach() runs, onTouchEvent and
 * setThumbShown do nothing.
 */
package com.welvelix.common.ui.fastscroller;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A draggable thumb drawn beside a RecyclerView (in its overlay, at the end edge). The thumb
 * follows the list's scroll position, and dragging it scrolls the list to the matching place.
 * The caller sets the fields it wants and then calls attach() once.
 */
public class FastScroller {

    /** Says whether the thumb is wanted now (for example, whether the list is longer than a screen). */
    public interface Callback {
        boolean hasMoreItems();
    }

    // The same callback under the other names its users implement.
    public interface MoreItemsProvider extends Callback {
    }

    /**
     * Each sub-interface from here on maps its own query onto hasMoreItems through a default
     * method, so an implementer supplies only that one query.
     */
    public interface Listener extends Callback {
        boolean isImportReady();

        default boolean hasMoreItems() { return isImportReady(); }
    }

    public interface StateProvider extends Callback {
        boolean isScrollEnabled();

        default boolean hasMoreItems() { return isScrollEnabled(); }
    }

    public interface ScrollChecker extends Callback {
        boolean canScroll();

        default boolean hasMoreItems() { return canScroll(); }
    }

    public interface ModeProvider extends Callback {
        boolean isInEditMode();

        default boolean hasMoreItems() { return isInEditMode(); }
    }

    /**
     * Time from the last scroll, or from the end of a drag, until autoHideRunnable fades the thumb
     * out.
     */
    private static final long AUTO_HIDE_DELAY_MILLIS = 1500;

    public final RecyclerView container;
    /** The list as a thumb drag reads it. */
    public final RecyclerViewHelper viewHelper;
    public View handleView;
    public Drawable thumbDrawable;
    /** When set, the thumb fades out a while after scrolling stops. */
    public boolean autoHide = true;
    /** When cleared, touches never start a drag. */
    public boolean enabled = true;
    /**
     * Both callbacks are asked by isWanted, and either can hide the thumb; a null callback puts no
     * limit on it.
     */
    public Callback listener;
    public Callback scrollListener;

    /**
     * handleOffset is the thumb's distance in pixels below the top padding, kept within
     * 0..trackLength; the drag start values are recorded on ACTION_DOWN so that moves are measured
     * from there.
     */
    public int handleHeight;
    public int handleOffset;
    public float dragStartY;
    public int dragStartHandleOffset;
    public boolean dragging;

    /**
     * A touch target of 48 dp, in pixels; at density 2 it is 96 px.
     */
    private final int minTouchTargetSize;
    private final Rect scrollInsets = new Rect();
    private final Rect tempRect = new Rect();
    /**
     * Runs setThumbShown(false), which still leaves the thumb shown while auto-hide is off or a
     * drag is under way.
     */
    private final Runnable autoHideRunnable = () -> setThumbShown(false);

    public FastScroller(@NonNull RecyclerView recyclerView) {
        this.container = recyclerView;
        this.viewHelper = new RecyclerViewHelper(recyclerView);
        this.minTouchTargetSize = Math.round(48 * recyclerView.getResources().getDisplayMetrics().density);
    }

    public boolean getAutoHideEnabled() {
        return autoHide;
    }

    public void setAutoHideEnabled(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void attach() {
        handleView = new View(container.getContext());
        handleView.setBackground(thumbDrawable);
        // When auto-hiding, the thumb starts invisible and first appears when the list scrolls.
        handleView.setAlpha(autoHide ? 0.0F : 1.0F);
        float density = container.getResources().getDisplayMetrics().density;
        int width = thumbDrawable != null && thumbDrawable.getIntrinsicWidth() > 0 ? thumbDrawable.getIntrinsicWidth() : Math.round(8 * density);
        handleHeight = thumbDrawable != null && thumbDrawable.getIntrinsicHeight() > 0 ? thumbDrawable.getIntrinsicHeight() : Math.round(48 * density);
        // Measured by hand because updateHandle reads the measured width, and the list's layout
        // pass does not measure views in its overlay.
        handleView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(handleHeight, View.MeasureSpec.EXACTLY));
        container.getOverlay().add(handleView);
        // Redrawing the list (scroll, layout, data change) repositions the thumb.
        container.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull android.graphics.Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                updateHandle();
            }
        });
        container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only real motion shows the thumb; onScrolled is also called with zero deltas,
                // for example after a layout.
                if (dx != 0 || dy != 0) {
                    setThumbShown(true);
                    scheduleAutoHide();
                }
            }
        });
        container.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Returning true takes over the gesture, so the list stops scrolling with the
                // finger and the rest of the events arrive through onTouchEvent.
                return FastScroller.this.onTouchEvent(e);
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                FastScroller.this.onTouchEvent(e);
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    /** True when the thumb is wanted: the list scrolls, and each callback set agrees. */
    private boolean isWanted() {
        return container.computeVerticalScrollRange() > container.getHeight()
                && (listener == null || listener.hasMoreItems())
                && (scrollListener == null || scrollListener.hasMoreItems());
    }

    private void setThumbShown(boolean shown) {
        if (handleView == null) {
            return;
        }
        // A hide request still leaves the thumb up when auto-hide is off or a drag is on, and
        // nothing shows while isWanted is false.
        boolean visible = (shown || !autoHide || dragging) && isWanted();
        // Cancelling first keeps a running fade-out from overriding the new target alpha.
        handleView.animate().cancel();
        handleView.animate().alpha(visible ? 1.0F : 0.0F).setDuration(visible ? 100 : 200).start();
    }

    private void scheduleAutoHide() {
        // Removing the pending hide first means each scroll restarts the full delay, so hides do
        // not stack.
        container.removeCallbacks(autoHideRunnable);
        if (autoHide && !dragging) {
            container.postDelayed(autoHideRunnable, AUTO_HIDE_DELAY_MILLIS);
        }
    }

    /** Places the thumb at the end edge, at the height that matches the list's scroll offset. */
    private void updateHandle() {
        Rect insets = getScrollInsets();
        // Worked example: height 1000, no padding, handleHeight 48 gives trackLength 952; a scroll
        // range of 3000 gives scrollRange 2000; a scroll offset of 1000 then gives handleOffset
        // 952*1000/2000 = 476. The long cast keeps the product from overflowing.
        int trackLength = container.getHeight() - insets.top - insets.bottom - handleHeight;
        int scrollRange = container.computeVerticalScrollRange() - container.getHeight();
        // During a drag the thumb follows the finger, not the list's scroll offset.
        if (!dragging) {
            handleOffset = scrollRange <= 0 || trackLength <= 0 ? 0
                    : (int) ((long) trackLength * container.computeVerticalScrollOffset() / scrollRange);
        }
        int width = handleView.getMeasuredWidth();
        boolean rtl = container.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int left = rtl ? insets.left : container.getWidth() - insets.right - width;
        int top = insets.top + handleOffset;
        handleView.layout(left, top, left + width, top + handleHeight);
        // With auto-hide off, no fade runs, so the alpha follows isWanted on each draw; the
        // comparison skips setting an alpha that is already in place.
        if (!autoHide) {
            float alpha = isWanted() ? 1.0F : 0.0F;
            if (handleView.getAlpha() != alpha) {
                handleView.setAlpha(alpha);
            }
        }
    }

    /** The list's padding: the thumb travels between the top and bottom padding. */
    public Rect getScrollInsets() {
        scrollInsets.set(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), container.getPaddingBottom());
        return scrollInsets;
    }

    /**
     * Whether pos lies on the span start..end, widened to the minimum touch target size and kept
     * within 0..containerSize.
     */
    public boolean isInRange(int start, float pos, int end, int containerSize) {
        int length = end - start;
        // A span at least the target size is tested as it is.
        if (length >= minTouchTargetSize) {
            return pos >= start && pos < end;
        }
        int padding = (minTouchTargetSize - length) / 2;
        int targetStart = start - padding;
        int targetEnd = end + padding;
        // Worked example with a 96 px target: the span 20..68 is 48 long, so it is padded by 24 to
        // -4..92, then shifted into the container as 0..96.
        if (targetStart < 0) {
            targetEnd -= targetStart;
            targetStart = 0;
        } else if (targetEnd > containerSize) {
            targetStart -= targetEnd - containerSize;
            targetEnd = containerSize;
        }
        return pos >= targetStart && pos < targetEnd;
    }

    public void setDragging(boolean dragging) {
        // Setting the same state again returns early, so the parent is not asked twice.
        if (this.dragging == dragging) {
            return;
        }
        this.dragging = dragging;
        ViewParent parent = container.getParent();
        if (parent != null) {
            // While dragging, parents cannot intercept the vertical moves of the thumb.
            parent.requestDisallowInterceptTouchEvent(dragging);
        }
        // The pressed state lets a state-list thumb drawable show its pressed look.
        handleView.setPressed(dragging);
        if (dragging) {
            container.removeCallbacks(autoHideRunnable);
            setThumbShown(true);
        } else {
            scheduleAutoHide();
        }
    }

    /** Returns true while a thumb drag is active, so that only those events are consumed. */
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || handleView == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the touch lands on the visible thumb.
                if (handleView.getAlpha() > 0.0F) {
                    // Takes the list's own scroll off the thumb's bounds so they compare with the
                    // event's coordinates.
                    int scrollX = container.getScrollX();
                    int scrollY = container.getScrollY();
                    if (isInRange(handleView.getLeft() - scrollX, x, handleView.getRight() - scrollX, container.getWidth())
                            && isInRange(handleView.getTop() - scrollY, y, handleView.getBottom() - scrollY, container.getHeight())) {
                        dragStartY = y;
                        dragStartHandleOffset = handleOffset;
                        setDragging(true);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    Rect insets = getScrollInsets();
                    int trackLength = container.getHeight() - insets.top - insets.bottom - handleHeight;
                    if (trackLength <= 0) {
                        break;
                    }
                    // Worked example: a drag that started at offset 100, with the finger 50 px
                    // lower, gives 150, clamped to 0..trackLength.
                    handleOffset = Math.max(0, Math.min(dragStartHandleOffset + (int) (y - dragStartY), trackLength));
                    scrollToFraction((float) handleOffset / trackLength);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setDragging(false);
                break;
            default:
                break;
        }
        // True only while dragging, so a DOWN that misses the thumb is left to the list.
        return dragging;
    }

    /** Scrolls the list so that the given fraction (0..1) of its scroll range is passed. */
    private void scrollToFraction(float fraction) {
        // Stops any fling so that it does not move the list away from the jump target.
        container.stopScroll();
        RecyclerView.LayoutManager manager = container.getLayoutManager();
        // Only linear layouts, which include grids, can be scrolled this way; any other layout
        // manager leaves the list where it is.
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return;
        }
        if (fraction <= 0.0F) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            return;
        }
        int range = container.computeVerticalScrollRange();
        int rowHeight = 0;
        if (container.getChildCount() > 0) {
            // The first child's height, including its decorations and margins, stands for every
            // row's height.
            container.getDecoratedBoundsWithMargins(container.getChildAt(0), tempRect);
            rowHeight = tempRect.height();
        }
        // In a grid, row * spanCount is the first item of that row.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        if (rowHeight > 0) {
            // Rows of one height: the target pixel offset gives the row and the part of it
            // scrolled past.
            int scrollOffset = (int) ((range - container.getHeight()) * fraction) - container.getPaddingTop();
            int row = Math.max(0, scrollOffset / rowHeight);
            int offset = rowHeight * row - scrollOffset;
            layoutManager.scrollToPositionWithOffset(Math.min(row * spanCount, itemCount - 1), offset - container.getPaddingTop());
        } else {
            // With no child to measure, the item is picked in proportion: 100 items, fraction 0.5,
            // range 5000 and height 1000 give round(100*0.5*4000/5000) = 40.
            int position = fraction >= 1.0F ? itemCount - 1
                    : Math.round(itemCount * fraction * (range - container.getHeight()) / range);
            layoutManager.scrollToPositionWithOffset(Math.max(0, Math.min(position, itemCount - 1)), -container.getPaddingTop());
        }
    }
}
