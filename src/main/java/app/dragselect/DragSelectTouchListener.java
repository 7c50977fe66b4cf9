package app.dragselect;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.fenletec.ScrollerHolder;

import java.util.WeakHashMap;

/**
 * This is used to provide drag select on the recyclerview items
 */
public final class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Ranges are inclusive and always passed with start no greater than end.
     */
    public interface SelectionCallback {
        /**
         * Called when a range of items is selected.
         *
         * @param start      the first position of the range
         * @param end        the last position of the range
         * @param isSelected {@code true} if the items were selected, {@code
         *                   false} if they were unselected
         */
        void onRangeSelected(int start, int end, boolean isSelected);

        /**
         * Called after a gesture is finished.
         */
        default void onSelectionFinished() {
        }
    }


    public final SelectionCallback callback;

    /**
     * Length (in pixels) of the region at the bottom to initiate scrolling.
     */
    public final int scrollThreshold =
            (int) (Resources.getSystem().getDisplayMetrics().density * 60);

    public ScrollerHolder scroller;
    public RecyclerView recyclerView;

    /**
     * Whether the drag select is actively running.
     */
    public boolean active;

    /**
     * The (inclusive) selection start. If -1, do not select yet.
     */
    public int startPosition = -1;

    /**
     * The last selected position. This is the last one where the user's pointer touched.
     */
    public int lastPosition = -1;

    /**
     * The start of the previously checked items.
     */
    public int previousStart = -1;

    /**
     * The end of the previously checked items.
     */
    public int previousEnd = -1;

    /**
     * If auto scrolling up.
     */
    public boolean autoScrollUp;
    /**
     * If auto scrolling down.
     */
    public boolean autoScrollDown;
    /**
     * Delta to scroll by, either positive or negative.
     */
    public int scrollDelta;

    /**
     * The last touch positions, used for update selection of scrolling.
     */
    public float lastX;
    public float lastY;
    /**
     * Only a flag: -1 until the first touch event computes bottomEdge, 0 afterwards. reset() does
     * not restore it, so bottomEdge is computed once per listener.
     */
    public float lastTouchY = -1;

    public int viewHeight;
    public int topEdge;
    public int bottomEdge;
    public boolean selectMode = false;

    /**
     * Performs auto scrolling.
     */
    public final AutoScroller autoScrollRunnable = new AutoScroller();

    /**
     * reset() leaves active false, so nothing is intercepted until startDrag runs.
     */
    public DragSelectTouchListener(SelectionCallback callback) {
        this.callback = callback;
        reset();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        // Events are intercepted only while a drag is active on a non-empty adapter. Otherwise
        // RecyclerView handles them normally.
        if (active && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0) {
            int action = event.getActionMasked();
            // A new down clears all drag state, active included. Later events are ignored until
            // startDrag runs again.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                reset();
            }

            this.recyclerView = recyclerView;
            viewHeight = recyclerView.getHeight();

            // The top zone is a fixed 60 pixels, while the bottom zone is scaled by density.
            topEdge = 60;
            return true;
        }

        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (active) {
            // For example, height 1000 at density 2 gives 1000 - 120 = 880.
            if (lastTouchY != 0) {// Initialize the bottom edge once, on the first touch event.
                bottomEdge = viewHeight - scrollThreshold;
                lastTouchY = 0;
            }

            // get action code for the incoming event
            switch (e.getActionMasked()) {
                // Any up, pointer-up or cancel ends the drag. The state is cleared before the
                // finish callback runs.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    reset();
                    callback.onSelectionFinished();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Just update the selection if auto scrolling and in the middle (not at the
                    // top or bottom). We have to handle the non-scroll layout case with the
                    // topEdge and bottomEdge.
                    if (!autoScrollUp && !autoScrollDown) {
                        // While auto scrolling, AutoScroller updates the selection from
                        // lastX/lastY instead.
                        updateSelection(rv, e.getX(), e.getY());
                    }

                    // Handle start drag on top or bottom
                    int y = (int) e.getY();
                    // At the top, scroll up
                    if (y < topEdge) {
                        lastX = e.getX();
                        lastY = e.getY();

                        // For example, y = 30 with topEdge 60 gives a delta of -10. Deeper into
                        // the zone scrolls faster.
                        scrollDelta = -(topEdge - y) / 3;
                        // Scrolling starts only on entering the zone; later moves just change
                        // scrollDelta.
                        if (!autoScrollUp) {
                            autoScrollUp = true;
                            startAutoScroll();
                        }
                        return;
                    }

                    // At the bottom, scroll down
                    if (y > bottomEdge) {
                        lastX = e.getX();
                        lastY = e.getY();

                        // For example, y = 940 with bottomEdge 880 gives a delta of 20.
                        scrollDelta = (y - bottomEdge) / 3;
                        if (!autoScrollDown) {
                            autoScrollDown = true;
                            startAutoScroll();
                        }
                        return;
                    }

                    // Not at top or bottom, stop scrolling
                    autoScrollUp = autoScrollDown = false;
                    // Float.MIN_VALUE marks "no pointer", so AutoScroller skips updateSelection.
                    lastX = Float.MIN_VALUE;
                    lastY = Float.MIN_VALUE;

                    if (scroller != null && !scroller.overScroller.isFinished()) {
                        recyclerView.removeCallbacks(autoScrollRunnable);
                        scroller.overScroller.abortAnimation();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }


    /**
     * Reset the selection.
     */
    public void reset() {
        // selectMode, scrollDelta and lastTouchY are left as they are.
        active = false;
        startPosition = lastPosition = -1;
        previousStart = previousEnd = -1;

        autoScrollUp = autoScrollDown = false;
        lastX = lastY = Float.MIN_VALUE;
        if (scroller != null && !scroller.overScroller.isFinished()) {
            // recyclerView is non-null here, because scroller is only created after recyclerView
            // was checked.
            recyclerView.removeCallbacks(autoScrollRunnable);
            scroller.overScroller.abortAnimation();
        }
    }

    /**
     * Current index which is being checked.
     *
     * @param checkedItem {@code true} if the item is currently considered selected.
     */
    public void startDrag(final int position, final boolean checkedItem) {
        // A checked item starts an unselect drag and an unchecked one starts a select drag. The
        // start item is reported right away with !selectMode.
        active = true;
        startPosition = position;
        lastPosition = position;

        previousStart = position;
        previousEnd = position;

        selectMode = checkedItem;
        callback.onRangeSelected(position, position, !selectMode);
    }

    /**
     * Start auto scrolling.
     */
    public void startAutoScroll() {
        // Does nothing until onInterceptTouchEvent has stored the RecyclerView.
        if (recyclerView != null) {
            Context context = recyclerView.getContext();
            if (scroller == null) {
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                scroller = new ScrollerHolder();
                scroller.overScroller = new OverScroller(context, linearInterpolator);
            }
            // Restarts only after the previous run ends, so repeated calls never stack runnables.
            if (scroller.overScroller.isFinished()) {
                recyclerView.removeCallbacks(autoScrollRunnable);
                ScrollerHolder holder = scroller;
                int currY = holder.overScroller.getCurrY();
                // The scroller serves only as a timer: computeScrollOffset stays true for up to
                // 30000 ms. The actual distance comes from scrollDelta.
                holder.overScroller.startScroll(0, currY, 0, 5000, 30000);
                recyclerView.postOnAnimation(autoScrollRunnable);
            }
        }
    }

    /**
     * Update the checked state of items in between {@code lastPosition} and {@code position}.
     *
     * @param recyclerView used to obtain the item ViewHolder at {@code position}
     * @param x,           the x position of the user's touch event
     * @param y,           the y position of the user's touch event
     */
    public void updateSelection(RecyclerView recyclerView, float x, float y) {
        View targetView = recyclerView.findChildViewUnder(x, y);
        if (targetView != null) {
            int targetPosition = recyclerView.getChildAdapterPosition(targetView);
            // Work is done only when the pointer moves onto a different item.
            if (targetPosition != RecyclerView.NO_POSITION && lastPosition != targetPosition) {
                lastPosition = targetPosition;


                int selectionStart = Math.min(startPosition, lastPosition);
                int selectionEnd = Math.max(startPosition, lastPosition);
                // startPosition -1 means no drag has started, so nothing is reported.
                if (startPosition != -1 && targetPosition != -1) {
                    if (previousStart != -1 && previousEnd != -1) {

                        // Only the edges that changed are reported. For example, start 5 with
                        // previous range 5..8 and new range 5..6 reverts 7..8 with selectMode.
                        if (selectionStart > previousStart) {
                            callback.onRangeSelected(previousStart, selectionStart - 1, selectMode);
                        } else if (selectionStart < previousStart) {
                            callback.onRangeSelected(selectionStart, previousStart - 1, !selectMode);
                        }

                        if (selectionEnd > previousEnd) {
                            callback.onRangeSelected(previousEnd + 1, selectionEnd, !selectMode);
                        } else if (selectionEnd < previousEnd) {
                            callback.onRangeSelected(selectionEnd + 1, previousEnd, selectMode);
                        }
                    } else {
                        // With no previous range, a two-item span reports only its first item,
                        // while wider spans are reported whole.
                        if (selectionEnd - selectionStart == 1) {
                            callback.onRangeSelected(selectionStart, selectionStart, !selectMode);
                        } else {
                            callback.onRangeSelected(selectionStart, selectionEnd, !selectMode);
                        }
                    }

                    previousStart = selectionStart;
                    previousEnd = selectionEnd;
                }
            }
        }
    }

    /**
     * Auto scroller used when the user take the pointer to the top or bottom of the recyclerview
     * on drag selection.
     */
    private final class AutoScroller implements Runnable {
        @Override
        public void run() {
            if (scroller != null && scroller.overScroller.computeScrollOffset()) {
                // Clamped to 16 pixels per frame either way, so a delta of 20 scrolls 16 and -10
                // scrolls -10.
                int delta = scrollDelta > 0 ? Math.min(scrollDelta, 16) : Math.max(scrollDelta, -16);
                recyclerView.scrollBy(0, delta);
                // Reselects under the pointer held in an edge zone as content scrolls beneath it.
                if (lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE) {
                    updateSelection(recyclerView, lastX, lastY);
                }
                // Reposts every frame until the scroller finishes or reset aborts it.
                recyclerView.postOnAnimation(this);
            }
        }
    }
}
