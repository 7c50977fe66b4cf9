/*
 * Drives drag-to-select over a RecyclerView. Once startSelection anchors a position, it intercepts
 * touches and maps the finger to an adapter position. It then reports only the changed parts of
 * the contiguous anchor-to-finger range through selectRange. Near the top or bottom edge it starts
 * a per-frame auto-scroll whose runnable keeps updating the selection at the last finger point.
 * The touch callbacks, the runnable and reset all share state through fields.
 */
package dragselect;

import androidx.core.view.ViewCompat;

import androidx.core.widget.ScrollerCompat;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


public final class SelectionManager implements RecyclerView.OnItemTouchListener {

    public final SelectionListener selectionListener;
    /**
     * Height of the bottom auto-scroll zone: 60 dp converted with the system display density, e.g.
     * 120 px at density 2.0.
     */
    public final int edgeSize = (int) (Resources.getSystem().getDisplayMetrics().density * 60);
    public boolean selectionActive;
    public int initialPosition;
    public int lastPosition;
    public int rangeStart;
    public int rangeEnd;
    public RecyclerView recyclerView;

    // Auto-scroll related fields
    public boolean scrollingDown;
    public boolean scrollingUp;
    public float lastX;
    public float lastY;
    public int scrollSpeed;
    public ScrollerCompat scroller;
    /**
     * Negative until the first onTouchEvent, which uses it as a one-shot flag for computing
     * bottomEdge; reset never restores it.
     */
    public float touchOffset = -1f;

    public int viewHeight;
    public int topEdge;
    public int bottomEdge;
    public boolean selectMode = false;

    public SelectionManager(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        this.reset();
    }

    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The scroller serves only as a timer: computeScrollOffset stays true until its scroll
            // ends or is aborted, while the actual step comes from scrollSpeed.
            if (scroller != null && scroller.computeScrollOffset()) {
                // Steps are clamped to 16 px per frame in either direction, e.g. a speed of 20
                // scrolls 16 and a speed of -7 scrolls -7.
                int distance = scrollSpeed > 0
                        ? Math.min(scrollSpeed, 16)
                        : Math.max(scrollSpeed, -16);
                recyclerView.scrollBy(0, distance);
                // Float.MIN_VALUE marks that the finger has left the edge zones, so no stale point
                // is used.
                if (lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE) {
                    updateSelection(recyclerView, lastX, lastY);
                }
                ViewCompat.postOnAnimation(recyclerView, this);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView,
                                         @NonNull MotionEvent motionEvent) {
        if (!selectionActive || recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            return false;
        }
        final int actionMasked = motionEvent.getActionMasked();
        // A new down or pointer-down runs reset, clearing the tracked range, the active flag and
        // any running auto-scroll.
        if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            reset();
        }
        // Stored so the runnable, startAutoScroll and reset can reach the view outside the touch
        // callbacks.
        this.recyclerView = recyclerView;
        viewHeight = recyclerView.getHeight();
        // The top zone is a fixed 60 px, unlike the density-scaled bottom zone.
        topEdge = 60;
        return true;
    }


    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView,
                             @NonNull MotionEvent e) {
        if (!selectionActive) return;
        // the bottom edge is computed on the first touch event only
        if (touchOffset != 0f) {
            // E.g. a 1000 px tall view at density 2.0 gives bottomEdge 1000 - 120 = 880.
            bottomEdge = viewHeight - edgeSize;
            touchOffset = 0f;
        }

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!scrollingUp && !scrollingDown) {
                    updateSelection(recyclerView, e.getX(), e.getY());
                }

                int y = (int) e.getY();

                if (y < topEdge) {
                    lastX = e.getX();
                    lastY = e.getY();
                    // Speed grows with depth into the zone and uses integer division: y = 15 with
                    // topEdge 60 gives -(45 / 3) = -15.
                    scrollSpeed = -((topEdge - y) / 3);

                    if (!this.scrollingUp) {
                        this.scrollingUp = true;
                        startAutoScroll();
                    }
                } else if (y > bottomEdge) {
                    lastX = e.getX();
                    lastY = e.getY();
                    // E.g. y = 940 with bottomEdge 880 gives speed 20, which the runnable clamps
                    // to 16.
                    scrollSpeed = ((y - bottomEdge) / 3);

                    if (!this.scrollingDown) {
                        this.scrollingDown = true;
                        startAutoScroll();
                    }
                } else {
                    scrollingUp = false;
                    scrollingDown = false;
                    lastX = Float.MIN_VALUE;
                    lastY = Float.MIN_VALUE;
                    if (scroller != null && !scroller.isFinished()) {
                        this.recyclerView.removeCallbacks(autoScrollRunnable);
                        scroller.abortAnimation();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                reset();
                selectionListener.onDragStopped();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public void reset() {
        selectionActive = false;
        initialPosition = RecyclerView.NO_POSITION;
        lastPosition = RecyclerView.NO_POSITION;
        rangeStart = RecyclerView.NO_POSITION;
        rangeEnd = RecyclerView.NO_POSITION;
        scrollingUp = false;
        scrollingDown = false;
        lastX = Float.MIN_VALUE;
        lastY = Float.MIN_VALUE;
        // recyclerView is set whenever the scroller exists, because startAutoScroll creates the
        // scroller only after checking the view.
        if (scroller != null && !scroller.isFinished()) {
            recyclerView.removeCallbacks(autoScrollRunnable);
            scroller.abortAnimation();
        }
    }

    public void startSelection(int position, boolean selectMode) {
        selectionActive = true;
        initialPosition = position;
        lastPosition = initialPosition;
        rangeStart = initialPosition; // Start with a single-item range
        rangeEnd = initialPosition;
        this.selectMode = selectMode;
        // The anchor alone is reported first with !selectMode; items that later enter the range
        // get the same value, and items that leave it get selectMode.
        selectionListener.selectRange(initialPosition, initialPosition, !selectMode);
    }

    public void startAutoScroll() {
        if (recyclerView == null) return;
        Context context = recyclerView.getContext();
        if (scroller == null) {
            LinearInterpolator interpolator = new LinearInterpolator();
            scroller = ScrollerCompat.create(context, interpolator);
        }
        // A scroller that is still running is left alone, so repeated calls from inside an edge
        // zone do not restart it.
        if (scroller.isFinished()) {
            recyclerView.removeCallbacks(autoScrollRunnable);
            // With a 30000 ms duration, one start lets auto-scroll run for at most 30 seconds.
            scroller.startScroll(0, scroller.getCurrY(), 0, 5000, 30000);
            ViewCompat.postOnAnimation(recyclerView, autoScrollRunnable);
        }
    }

    public void updateSelection(RecyclerView recyclerView, float x, float y) {
        View view = recyclerView.findChildViewUnder(x, y);
        if (view != null) {
            int position = recyclerView.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION) {
                if (lastPosition != position) {
                    lastPosition = position;

                    if (initialPosition != RecyclerView.NO_POSITION && position != RecyclerView.NO_POSITION) {
                        // oldStart and oldEnd hold the range now spanned from the anchor to the
                        // finger; newStart and newEnd hold the range stored by the previous call.
                        final int oldStart = Math.min(initialPosition, position);
                        final int oldEnd = Math.max(initialPosition, lastPosition);

                        // E.g. with anchor 5 and stored range 5..8, moving to 6 gives 5..6, so
                        // 7..8 is reported with selectMode. Moving on to 3 gives 3..5, reporting
                        // 3..4 with !selectMode and 6 with selectMode.
                        final int newStart = rangeStart;
                        final int newEnd = rangeEnd;

                        // Reached when no range is stored yet; a span of exactly two items then
                        // reports only the lower one, e.g. anchor 4 and finger 5 give
                        // selectRange(4, 4).
                        if (newStart == RecyclerView.NO_POSITION || newEnd == RecyclerView.NO_POSITION) {
                            // First update
                            if (oldEnd - oldStart == 1) {
                                selectionListener.selectRange(oldStart, oldStart, !selectMode);
                            } else {
                                selectionListener.selectRange(oldStart, oldEnd, !selectMode);
                            }
                        } else {
                            // Update selection based on range changes
                            // Handle start range changes
                            if (oldStart > newStart) {
                                // Deselect removed range start
                                selectionListener.selectRange(newStart, oldStart - 1, selectMode);
                            } else if (oldStart < newStart) {
                                // Select expanded range start
                                selectionListener.selectRange(oldStart, newStart - 1, !selectMode);
                            }

                            // Handle end range changes
                            if (oldEnd > newEnd) {
                                // Select expanded range end
                                selectionListener.selectRange(newEnd + 1, oldEnd, !selectMode);
                            } else if (oldEnd < newEnd) {
                                // Deselect removed range end
                                selectionListener.selectRange(oldEnd + 1, newEnd, selectMode);
                            }
                        }

                        // Update tracked range
                        rangeStart = oldStart;
                        rangeEnd = oldEnd;
                    }
                }
            }
        }
    }

    /**
     * selectRange receives inclusive bounds with start never above end; onDragStopped fires after
     * each up, pointer-up or cancel handled while active.
     */
    public interface SelectionListener {
        void selectRange(int start, int end, boolean isSelected);

        default void onDragStopped() {
        }
    }
}
