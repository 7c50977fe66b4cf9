/*
 * Turns a finger drag across a RecyclerView into range selection. A caller starts a drag with
 * startSelection; while dragSelecting is true, onInterceptTouchEvent claims every touch,
 * onTouchEvent passes move positions to updateSelection, and updateSelection reports to
 * SelectionListener only the rows that entered or left the range. When the finger sits near the
 * top or bottom edge, an OverScroller keeps autoScrollRunnable posting every frame, scrolling the
 * list and re-running updateSelection at the last touch point. Lifting or cancelling the touch
 * calls reset, which clears the drag state and stops the scroller.
 */
package app.vault.files;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.fenletec.ScrollerHolder;

public final class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {
    public final SelectionListener listener;
    /**
     * Set only by startSelection and cleared by reset; both touch callbacks do nothing while it is
     * false.
     */
    public boolean dragSelecting;
    public RecyclerView recyclerView;
    /**
     * Adapter positions use -1 for none; rangeStart and rangeEnd are the inclusive bounds last
     * reported to the listener.
     */
    public int dragStartPosition;
    public int lastPosition;
    public int rangeStart;
    public int rangeEnd;
    /**
     * Chosen per drag: false marks rows selected as they enter the range, true marks them
     * unselected.
     */
    public boolean deselecting = false;
    public ScrollerHolder scroller;
    /**
     * Float.MIN_VALUE means no stored point, which stops autoScrollRunnable from updating the
     * selection.
     */
    public float lastTouchX;
    public float lastTouchY;
    public boolean autoScrollUp, autoScrollDown;
    public final int edgeThreshold;
    public int topBoundary, bottomBoundary;

    // Set to 0 once the bottom boundary has been computed on the first touch event
    public float pendingOffset = -1f;
    /**
     * Pixels per frame for auto-scroll, negative for upward; autoScrollRunnable caps it at 16 in
     * either direction.
     */
    public int scrollSpeed;
    public int recyclerHeight;

    public interface SelectionListener {
        void onRangeChanged(int begin, int end, boolean selected);
    }

    public DragSelectTouchListener(SelectionListener selectionListener) {
        // 60 dp converted to pixels with the system density, e.g. 180 px at density 3; it is the
        // height of the bottom auto-scroll zone.
        this.edgeThreshold = (int) (Resources.getSystem().getDisplayMetrics().density * 60.0F);
        this.listener = selectionListener;
        reset();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        // Don't do anything if the user isn't drag selecting
        if (!dragSelecting) return false;
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0)
            return false;

        int action = motionEvent.getActionMasked();
        // A new down event ends any drag in progress through reset, though the event is still
        // claimed.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) reset();

        this.recyclerView = recyclerView;
        this.recyclerHeight = recyclerView.getHeight();
        // The top zone is a fixed 60 px and is not converted for density like the bottom zone.
        this.topBoundary = 60;

        return true;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        // Ignore touch events while this flag isn't set
        if (!dragSelecting) return;

        // The bottom auto-scroll boundary is computed on the first touch event only
        if (pendingOffset != 0) {
            // reset leaves pendingOffset alone, so this runs once for the listener's lifetime,
            // using the height stored by the first interception. Example: height 1800 and
            // threshold 180 put the bottom zone below y 1620.
            bottomBoundary = recyclerHeight - edgeThreshold;
            pendingOffset = 0f;
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // While auto-scroll runs, the runnable updates the selection from the stored
                // point, so direct updates pause.
                if (!autoScrollUp && !autoScrollDown)
                    updateSelection(recyclerView, motionEvent.getX(), motionEvent.getY());

                int y = (int) motionEvent.getY();

                if (y < topBoundary) {
                    this.lastTouchX = motionEvent.getX();
                    this.lastTouchY = motionEvent.getY();
                    // Speed grows with depth into the zone: y 30 gives -(60 - 30) / 3 = -10 px per
                    // frame.
                    this.scrollSpeed = -(topBoundary - y) / 3;
                    if (!autoScrollUp) {
                        autoScrollUp = true;
                        startAutoScroll();
                    }
                } else if (y > bottomBoundary) {
                    this.lastTouchX = motionEvent.getX();
                    this.lastTouchY = motionEvent.getY();
                    // Example: y 1700 with boundary 1620 gives (1700 - 1620) / 3 = 26, which the
                    // runnable limits to 16.
                    this.scrollSpeed = (y - bottomBoundary) / 3;
                    if (!autoScrollDown) {
                        autoScrollDown = true;
                        startAutoScroll();
                    }
                } else {
                    // Leaving both zones stops auto-scroll at once and forgets the stored point.
                    autoScrollDown = autoScrollUp = false;
                    this.lastTouchX = Float.MIN_VALUE;
                    this.lastTouchY = Float.MIN_VALUE;
                    if (scroller != null && !scroller.overScroller.isFinished()) {
                        this.recyclerView.removeCallbacks(autoScrollRunnable);
                        scroller.overScroller.abortAnimation();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Any lifted pointer ends the whole drag, including a second finger in a
                // multitouch gesture.
                reset();
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public void reset() {
        dragSelecting = false;
        dragStartPosition = lastPosition = rangeStart = rangeEnd = -1;
        autoScrollDown = autoScrollUp = false;
        lastTouchX = Float.MIN_VALUE;
        lastTouchY = Float.MIN_VALUE;
        if (scroller != null && !scroller.overScroller.isFinished()) {
            recyclerView.removeCallbacks(autoScrollRunnable);
            scroller.overScroller.abortAnimation();
        }
    }

    public void startSelection(int startPosition, boolean deselect) {
        dragSelecting = true;
        dragStartPosition = lastPosition = rangeStart = rangeEnd = startPosition;
        deselecting = deselect;
        listener.onRangeChanged(startPosition, startPosition, !deselect);
    }

    /**
     * The scroller serves only as a timer: the distance scrolled each frame comes from
     * scrollSpeed, not from the scroller's offsets, and the loop reposts itself until the scroller
     * finishes or is aborted.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller != null && scroller.overScroller.computeScrollOffset()) {
                int amount = scrollSpeed > 0
                        ? Math.min(scrollSpeed, 16)
                        : Math.max(scrollSpeed, -16);
                recyclerView.scrollBy(0, amount);
                if (lastTouchX != Float.MIN_VALUE && lastTouchY != Float.MIN_VALUE)
                    updateSelection(recyclerView, lastTouchX, lastTouchY);
                recyclerView.postOnAnimation(this);
            }
        }
    };

    public void startAutoScroll() {
        if (recyclerView == null) return;
        Context context = recyclerView.getContext();

        if (scroller == null) {
            LinearInterpolator interpolator = new LinearInterpolator();
            ScrollerHolder holder = new ScrollerHolder();
            holder.overScroller = new OverScroller(context, interpolator);
            scroller = holder;
        }

        // Starting only when the scroller has finished keeps a single loop alive; removing
        // callbacks first drops any queued run before a new one is posted.
        if (scroller.overScroller.isFinished()) {
            recyclerView.removeCallbacks(autoScrollRunnable);
            // 5000 px over 30000 ms keeps computeScrollOffset returning true for up to 30 seconds
            // of continuous edge scrolling.
            scroller.overScroller.startScroll(0, scroller.overScroller.getCurrY(), 0, 5000, 30000);
            recyclerView.postOnAnimation(autoScrollRunnable);
        }
    }


    public void updateSelection(RecyclerView recyclerView, float x, float y) {
        View underView = recyclerView.findChildViewUnder(x, y);
        if (underView == null)
            return;
        // Rows being laid out or removed can report -1 and are ignored.
        int adapterPosition = recyclerView.getChildAdapterPosition(underView);
        if (adapterPosition == -1)
            return;
        // Moves within the same row are ignored, so the listener hears only about real changes.
        if (lastPosition == adapterPosition)
            return;
        lastPosition = adapterPosition;

        //Only process selection if start has been determined
        if (dragStartPosition == -1 || adapterPosition == -1)
            return;

        int newRangeStart = Math.min(dragStartPosition, adapterPosition);
        // lastPosition equals adapterPosition here, so the new range spans from the drag start to
        // the current row.
        int newRangeEnd = Math.max(dragStartPosition, lastPosition);
        if (rangeStart == -1 || rangeEnd == -1) {
            // Covers a range not yet recorded; when the two ends are adjacent, only the lower one
            // is reported.
            if (newRangeEnd - newRangeStart == 1) {
                listener.onRangeChanged(newRangeStart, newRangeStart, !deselecting);
            } else {
                listener.onRangeChanged(newRangeStart, newRangeEnd, !deselecting);
            }
        } else {
            // Only rows that enter or leave the range are reported. Example: a drag started at 5
            // with range 5..5; moving to 8 reports 6..8 with !deselecting, moving back to 6
            // reports 7..8 with deselecting, and moving to 3 then reports 3..4 with !deselecting
            // and 6..6 with deselecting. Rows leaving the range get the opposite state, not the
            // state they had before the drag.
            if (newRangeStart > rangeStart)
                listener.onRangeChanged(rangeStart, newRangeStart - 1, deselecting);
            else if (newRangeStart < rangeStart)
                listener.onRangeChanged(newRangeStart, rangeStart - 1, !deselecting);

            if (newRangeEnd > rangeEnd)
                listener.onRangeChanged(rangeEnd + 1, newRangeEnd, !deselecting);
            else if (newRangeEnd < rangeEnd)
                listener.onRangeChanged(newRangeEnd + 1, rangeEnd, deselecting);
        }
        rangeStart = newRangeStart;
        rangeEnd = newRangeEnd;
    }
}
