/*
 * Turns a drag across a RecyclerView into range selection after beginSelection marks an anchor
 * item. While selecting, onInterceptTouchEvent claims every event and onTouchEvent maps finger
 * moves to adapter positions through selectItemAt. selectItemAt reports only the items that enter
 * or leave the anchor-to-finger range. Near the top or bottom edge, a ScrollerCompat acts as a
 * timer for a per-frame Runnable that scrolls the list and reselects under the last recorded touch
 * point. reset ends selection and stops that scrolling on up, cancel, pointer up or any down.
 */
package app.vault;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.widget.ScrollerCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动批量选中 RecyclerView Item
 * 调用 beginSelection 后开始选择，拖动到列表顶部或底部边缘时自动滚动
 * 选择结果通过 RangeSelectListener 回调
 */
public final class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    public interface RangeSelectListener {
        /**
         * 滑动选择过程中，选中由 start~end 区间的 Item
         *
         * @param start              Item 开始位置
         * @param end                Item 结束位置
         * @param isSelected         是否选中，false 表示需要取消选择
         */
        void onRangeSelected(int start, int end, boolean isSelected);
    }

    public int lastPosition; // 手指最近经过的 Item 位置
    public int anchorPosition; // 起始选择锚点
    /**
     * rangeStart and rangeEnd hold the inclusive range already reported, so the next move reports
     * only the difference; -1 means none.
     */
    public int rangeStart = -1; // 当前选择范围的起点
    public int rangeEnd = -1; // 当前选择范围的终点
    public final RangeSelectListener rangeListener;
    public final int edgeThresholdPx;
    public RecyclerView recyclerView;
    public int viewHeight;
    public int topEdge;
    public int bottomEdge;
    /**
     * Used only as a one-shot flag: the first selecting touch event sets it to 0, so bottomEdge is
     * computed once and reset does not clear it.
     */
    public float downY = -1f;
    public boolean selecting;
    /**
     * The state the item had when selection began; items entering the range are reported with its
     * opposite, and items leaving get it back.
     */
    public boolean selectState = false;

    public boolean autoScrollUp;
    public boolean autoScrollDown;
    public int scrollSpeed;
    public float lastX = Float.MIN_VALUE;
    public float lastY = Float.MIN_VALUE;
    public ScrollerCompat scroller;
    public final Runnable autoScroller = new Runnable() {
        @Override
        public void run() {
            if (scroller == null) {
                return;
            }
            // computeScrollOffset returns false once the scroller finishes or is aborted, which
            // stops the per-frame reposting below.
            if (scroller.computeScrollOffset()) {
                // Per-frame scroll is clamped to 16 px either way: a scrollSpeed of 20 scrolls 16,
                // and one of -10 scrolls 10 upward.
                int maxScrollAmount = 16;
                int scrollAmount =
                        scrollSpeed > 0
                                ? Math.min(scrollSpeed, maxScrollAmount)
                                : Math.max(scrollSpeed, -maxScrollAmount);
                recyclerView.scrollBy(0, scrollAmount);

                // 滚动时按最后的触摸位置更新选择区间
                if (lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE) {
                    selectItemAt(recyclerView, lastX, lastY);
                }
                // 在下一帧继续执行自动滚动
                recyclerView.postOnAnimation(this);
            }
        }
    };

    public DragSelectTouchListener(RangeSelectListener onSelectChangeListener) {
        this.rangeListener = onSelectChangeListener;
        // Edge zone height in pixels from 60 dp: at density 3 it is 180 px, so bottomEdge sits 180
        // px above the bottom.
        edgeThresholdPx = (int) (Resources.getSystem().getDisplayMetrics().density * 60f);
        reset();
    }

    public void reset() {
        selecting = false;
        anchorPosition = -1;
        lastPosition = -1;
        rangeStart = -1;
        rangeEnd = -1;

        autoScrollUp = false;
        autoScrollDown = false;
        lastX = Float.MIN_VALUE;
        lastY = Float.MIN_VALUE;
        if (scroller != null && !scroller.isFinished()) {
            recyclerView.removeCallbacks(autoScroller);
            scroller.abortAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        if (!selecting || recyclerView.getAdapter() == null ||  recyclerView.getAdapter().getItemCount() == 0) {
            return false;
        }
        int action = e.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            // reset clears selecting, so after a new down the drag selects nothing until
            // beginSelection is called again.
            reset();
        }

        this.recyclerView = recyclerView;
        this.viewHeight = recyclerView.getHeight();
        this.topEdge = 60;

        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        if (!selecting) {
            return;
        }
        if (downY != 0) {
            bottomEdge = viewHeight - edgeThresholdPx;
            downY = 0;
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // While auto-scrolling, the Runnable reselects at the stored point instead, so moves
            // are not applied twice.
            if (!autoScrollUp && !autoScrollDown) {
                selectItemAt(recyclerView, e.getX(), e.getY());
            }

            int y = (int) e.getY();
            if (y < topEdge) {
                lastX = e.getX();
                lastY = e.getY();
                // Speed grows with depth into the zone: y 30 under a top edge of 60 gives margin
                // 30 and scrollSpeed -10; at the bottom, viewHeight 1800 and bottomEdge 1620 with
                // y 1680 give scrollSpeed 20.
                int margin = topEdge - y;
                scrollSpeed = -margin / 3;
                if (!autoScrollUp) {
                    autoScrollUp = true;
                    startAutoScroll();
                }
            } else if (y > bottomEdge) {
                lastX = e.getX();
                lastY = e.getY();
                int margin =  y - bottomEdge;
                scrollSpeed = margin / 3;
                if (!autoScrollDown) {
                    autoScrollDown = true;
                    startAutoScroll();
                }
            } else {
                // Back in the middle: both flags drop, the stored point is cleared and any running
                // scroll is aborted.
                autoScrollDown = false;
                autoScrollUp = false;

                // Clear stale bounds
                lastX = Float.MIN_VALUE;
                lastY = Float.MIN_VALUE;

                if (scroller != null && !scroller.isFinished()) {
                    this.recyclerView.removeCallbacks(autoScroller);
                    scroller.abortAnimation();
                }
            }

        } else if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_POINTER_UP) {
            reset();
        }
    }

    /**
     * Starts selection at position with a one-item range and at once reports that item with the
     * opposite of isSelected.
     */
    public void beginSelection(int position, boolean isSelected) {
        selecting = true;
        anchorPosition = position;
        lastPosition = position;
        rangeStart = position;
        rangeEnd = position;
        // 记录选择状态
        selectState = isSelected;
        // 调用一次选择监听器，处理当前按下的 Item
        rangeListener.onRangeSelected(position, position, !isSelected);
    }
    /**
     * Starts a 30 second linear scroll only when none is running; its distance is never applied,
     * because the Runnable scrolls by scrollSpeed and uses the scroller only to decide when to
     * stop.
     */
    public void startAutoScroll() {
        if (recyclerView == null) {
            return;
        }
        Context context = recyclerView.getContext();
        if (this.scroller == null) {
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            this.scroller = ScrollerCompat.create(context, linearInterpolator);
        }
        if (scroller.isFinished()) {
            recyclerView.removeCallbacks(autoScroller);
            int currY = scroller.getCurrY();
            scroller.startScroll(0, currY, 0, 5000, 30000);

            recyclerView.postOnAnimation(autoScroller);
        }
    }

    public void selectItemAt(RecyclerView recyclerView, float x, float y) {
        View child = recyclerView.findChildViewUnder(x, y);
        if (child != null) {
            int currentPosition = recyclerView.getChildAdapterPosition(child);
            // -1 is RecyclerView.NO_POSITION; repeated moves over the same item report nothing.
            if (currentPosition == -1 || lastPosition == currentPosition) {
                return;
            }
            lastPosition = currentPosition;
            if (anchorPosition != -1 && currentPosition != -1) {
                // 选择 Item
                int selectStart = Math.min(anchorPosition, lastPosition);
                int selectEnd = Math.max(anchorPosition, lastPosition);
                // Only the edges that moved are reported. Anchor 5, range 5..5, finger to 8
                // reports 6..8 as !selectState; back to 6 reports 7..8 as selectState; up to 3
                // then reports 3..4 as !selectState and 6..6 as selectState.
                if (rangeStart != -1 && rangeEnd != -1){

                    if (selectStart > rangeStart){
                        rangeListener.onRangeSelected(rangeStart, selectStart-1, selectState);
                    }
                    else if (selectStart < rangeStart){
                        rangeListener.onRangeSelected(selectStart, rangeStart-1, !selectState);
                    }
                    if (selectEnd > rangeEnd){
                        rangeListener.onRangeSelected(rangeEnd + 1, selectEnd, !selectState);
                    }else if (selectEnd < rangeEnd){
                        rangeListener.onRangeSelected(selectEnd + 1, rangeEnd, selectState);
                    }
                }
                else {
                    // 区间跨度为 1 时，只处理起始 Item
                    if (selectEnd - selectStart == 1){
                        rangeListener.onRangeSelected(selectStart, selectStart, !selectState);
                    }
                    // 否则正常批量选中
                    else {
                        rangeListener.onRangeSelected(selectStart, selectEnd, !selectState);

                    }
                }
                rangeStart = selectStart;
                rangeEnd = selectEnd;
            }

        }
    }

}
