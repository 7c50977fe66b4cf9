/*
 * Wraps one child so that a scrollable child inside a ViewPager2 gets to scroll before the pager
 * takes the gesture. On each intercepted event it finds the nearest ViewPager2 ancestor and checks
 * whether the first child can scroll along the pager's orientation. It then sets
 * requestDisallowInterceptTouchEvent on its parent, and always returns the FrameLayout result
 * itself. The down position saved on ACTION_DOWN is the reference for every later ACTION_MOVE.
 */
package com.welvelix.thcommon_newsui.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.NotNull;

/**
 * 此 layout 需将 child view 包裹才能使用，
 * 可避免 child 与外层 ViewPager2 之间的 touch event 处理冲突
 */

public class NestedScrollableHost extends FrameLayout {
    /**
     * Platform distance in pixels that a move must exceed before it counts as a drag; read once
     * from the view's context.
     */
    public final int touchSlop;
    /**
     * Touch position saved on ACTION_DOWN; later moves are measured against it.
     */
    public float downX = 0.0F;
    public float downY = 0.0F;

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Nullable
    private View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public final boolean canScroll(
            float delta,
            @ViewPager2.Orientation int orientation
    ) {
        // Content scrolls opposite to the finger. A positive delta (finger moving right or down)
        // checks direction -1, back towards the start, and a delta of 0 gives direction 0.
        int direction = -((int) Math.signum(delta));
        View child = getChild();
        switch (orientation) {
            case ViewPager2.ORIENTATION_HORIZONTAL:
                return child != null && child.canScrollHorizontally(direction);
            case ViewPager2.ORIENTATION_VERTICAL:
                return child != null && child.canScrollVertically(direction);
            default:
                // Any value other than the two ViewPager2 orientations is rejected.
                throw new IllegalArgumentException();
        }
    }

    @Nullable
    public ViewPager2 getPagerViewPager2() {
        // Walks up the ancestors until it reaches a ViewPager2 or a parent that is not a View, and
        // returns null in the second case.
        if (!(getParent() instanceof View)) {
            return null;
        }
        View v = (View) getParent();
        while (!(v instanceof ViewPager2)) {
            if (v.getParent() instanceof View) {
                v = (View) v.getParent();
            } else {
                break;
            }
        }

        if (v instanceof ViewPager2) {
            return (ViewPager2) v;
        } else {
            return null;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(@NotNull MotionEvent ev) {
        ViewPager2 viewPager2 = getPagerViewPager2();
        if (viewPager2 != null) {
            int orientation = viewPager2.getOrientation();
            // Early return if child can't scroll in same direction as parent
            if (!canScroll(-1.0F, orientation) && !canScroll(1.0F, orientation)) {
                return super.onInterceptTouchEvent(ev);
            }
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                // Disallow parent to intercept touch event
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;

                boolean scarce = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

                // 手指挪动幅度大于移动阈值
                float weightedDx = Math.abs(dx) * (scarce ? 0.5F : 1.0F);
                float scaledDx = weightedDx;
                // For a horizontal pager dx is halved, otherwise dy is halved, so movement along
                // the pager's axis must be twice as large to register. With a horizontal pager and
                // slop 8, dx 30 and dy 20 give 15 and 20, both over the slop, and since 20 > 15
                // the move is classed as vertical.
                float yFactor = scarce ? 1.0F : 0.5F;
                float scaledDy = Math.abs(dy) * yFactor;
                // Until one scaled distance passes the slop nothing changes, so the parent stays
                // blocked from ACTION_DOWN onward.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    boolean horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                    // Equal scaled distances count as horizontal, since vertical needs scaledDy
                    // strictly greater.
                    boolean vertical = scaledDy > scaledDx;

                    if (horizontal == vertical) {
                        // Gesture is perpendicular, allow all parents to intercept
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        getParent().requestDisallowInterceptTouchEvent(canScroll(horizontal ? dx : dy, orientation));
                    }
                }
            }
        }


        // Only the parent's interception flag is changed above; the returned value is always the
        // FrameLayout default.
        return super.onInterceptTouchEvent(ev);
    }
}
