/*
 * Lets one scrollable child in a ViewPager2 page keep drags along the pager's orientation while it
 * can still scroll that way, and hands other drags to the pager. On each intercepted event it
 * looks up the nearest ViewPager2 ancestor, records the start point on ACTION_DOWN, and decides on
 * ACTION_MOVE through requestDisallowInterceptTouchEvent; the host itself never intercepts.
 */
package com.belnorex.views;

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

public class NestedScrollableHost extends FrameLayout {

    /**
     * Touch position from the last ACTION_DOWN, in this view's coordinates; ACTION_MOVE measures
     * the drag from here.
     */
    public float startX;
    public float startY;
    /**
     * Device-scaled touch slop in pixels; a drag must pass it on one weighted axis before anything
     * is decided.
     */
    public final int touchSlop;

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(@NotNull MotionEvent event) {
        ViewPager2 vP2 = getPagerViewPager2();

        if (vP2 == null) {
            return super.onInterceptTouchEvent(event);
        }

        int orientation = vP2.getOrientation();

        // Nothing to handle when the child can't scroll along the pager's orientation
        if (!canChildScroll(-1f, orientation) && !canChildScroll(1f, orientation)) {
            return super.onInterceptTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
            // Claims the gesture for the child up front; the first ACTION_MOVE past the slop may
            // hand it back to the parents.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - startX;
            float dy = event.getY() - startY;
            boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
            // Motion along the pager's axis is halved, so motion across the axis wins close cases:
            // with a horizontal pager, dx 40 and dy 30 give 20 and 30, and with slop 16 the
            // gesture counts as vertical, so the parents may intercept.
            float scaledDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
            float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture runs across the pager's orientation: let the parents intercept it
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                else {
                    // Gesture runs along the pager's orientation: keep it for the child while the child can scroll that way
                    getParent().requestDisallowInterceptTouchEvent(canChildScroll(isVpHorizontal ? dx : dy, orientation));
                }
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    public final boolean canChildScroll(float motionValue, int mViewPagerDirection) {
        // The scroll direction is the opposite of the drag's sign, so a rightward drag with dx 20
        // gives -1 and asks whether the child can scroll back toward its start.
        int direction = -(int) (Math.signum(motionValue));
        View child = getChild();
        switch (mViewPagerDirection) {
            case ViewPager2.ORIENTATION_HORIZONTAL:
                return child != null ? child.canScrollHorizontally(direction) : false;
            case ViewPager2.ORIENTATION_VERTICAL:
                return child != null ? child.canScrollVertically(direction) : false;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Nullable
    private View getChild() {
        return (getChildCount() > 0) ? getChildAt(0) : null;
    }

    /**
     * Walks up the parent chain and returns the first ViewPager2, or null once a parent is not a
     * View; it runs again on every intercepted event.
     */
    public ViewPager2 getPagerViewPager2() {
        ViewPager2 vP2;
        if (getParent() instanceof View) {
            View parentView = (View) getParent();
            while (true) {
                if (parentView instanceof ViewPager2) {
                    vP2 = (ViewPager2) parentView;
                    break;
                }
                if (parentView.getParent() instanceof View)
                    parentView = (View) parentView.getParent();
                else {
                    vP2 = null;
                    break;
                }
            }
        } else {
            vP2 = null;
        }
        return vP2;
    }
}
