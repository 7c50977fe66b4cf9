/*
 * Wraps a single scrollable child inside a ViewPager2 so that drags the child can use are kept
 * away from the pager. On touch-down it asks the ancestors not to intercept whenever the child can
 * scroll along the pager's axis. On later moves past the touch slop, it gives the gesture back
 * when it runs across that axis, and otherwise keeps it only while the child can still scroll that
 * way. The pager is found by walking up the view parents. With no pager, or a child that cannot
 * scroll along its axis, touches pass through unchanged.
 */
package com.sollevik.feature.browser.ui.view;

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

    public float lastTouchX;
    public float lastTouchY;
    public final int touchSlop;

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    private View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public final boolean canScrollInDirection(float direction, int orientation) {
        // Negating turns a finger delta into a scroll direction. A rightward drag (positive delta)
        // checks scrolling toward the start, -1. A zero delta gives 0.
        int sign = (int) -Math.signum(direction);
        View child = getChild();
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            return child != null && child.canScrollHorizontally(sign);
        } else if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
            return child != null && child.canScrollVertically(sign);
        } else {
            // Only the two ViewPager2 orientations are accepted.
            throw new IllegalArgumentException();
        }
    }

    public ViewPager2 getPagerViewPager2() {
        // Climbs until a ViewPager2 is found or a parent is no longer a View, as at the hierarchy
        // root. Returns null if no pager encloses this host.
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            while (parent instanceof View) {
                if (parent instanceof ViewPager2) {
                    return (ViewPager2) parent;
                }
                else {
                    if (parent.getParent() instanceof View) {
                        parent = (View) parent.getParent();
                    }
                    else {
                        break;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final boolean onInterceptTouchEvent(@NotNull MotionEvent e) {
        ViewPager2 parentViewPager = getPagerViewPager2();

        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();

            // If the child cannot scroll either way along the pager's axis, nothing is claimed and
            // the pager handles every drag.
            if (canScrollInDirection(-1f, orientation) || canScrollInDirection(1f, orientation)) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    lastTouchX = e.getX();
                    lastTouchY = e.getY();
                    // The claim is made at once on touch-down, so the pager cannot grab the start
                    // of the drag before the direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = e.getX() - lastTouchX;
                    float dy = e.getY() - lastTouchY;
                    boolean isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

                    // The distance along the pager's axis is halved, which favours the cross axis.
                    // On a horizontal pager, dx 40 and dy 25 give 20 against 25, which counts as a
                    // vertical move.
                    float scaledDx = Math.abs(dx) * (isHorizontal ? .5f : 1f);
                    float scaledDy = Math.abs(dy) * (isHorizontal ? 1f : .5f);

                    // Below the slop on both axes, the claim made at touch-down stays in force.
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        if (isHorizontal == (scaledDy > scaledDx)) {
                            // Gesture is perpendicular, allow parent to handle
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            // Gesture is parallel, query child if movement in that direction is possible
                            getParent().requestDisallowInterceptTouchEvent(canScrollInDirection(isHorizontal ? dx : dy, orientation));
                        }
                    }
                }
            }
        }
        // Only the ancestors' interception is steered; this host's own interception is left to
        // FrameLayout.
        return super.onInterceptTouchEvent(e);
    }
}
