/*
 * Slides a bottom bar out of view while a NestedWebView2 scrolls down its page, and brings it back
 * as the scroll reverses. Each pre-scroll step moves the bar by dy with offsetTopAndBottom. The
 * move is clamped so the bar's bottom stays between the parent's bottom and one bar height below
 * it. No distance is marked consumed.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

public class NestedBottomBarLayoutBehavior extends CoordinatorLayout.Behavior<View> {
    public NestedBottomBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }

    @Override
    public final void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed,
                                        int type) {
        int height = child.getHeight();
        int bottom = child.getBottom();
        // Example: parent height 2000, bar height 100, bottom 2000 and dy 30 give newBottom 2030,
        // a 30 px move down; a later dy of -50 clamps 1980 back to 2000.
        int newBottom = MathUtils.clamp(bottom + dy, coordinatorLayout.getHeight(), coordinatorLayout.getHeight() + height);
        int bottomToConsume = newBottom - bottom;
        ViewCompat.offsetTopAndBottom(child, bottomToConsume);
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes,
                                             int type) {
        if ((axes & View.SCROLL_AXIS_VERTICAL) != 0) {
            if (target instanceof NestedWebView2) {
                NestedWebView2 nestedWebView = (NestedWebView2) target;
                // Joins only when the page is more than 10 px taller than the view, or when the
                // bar is still partly hidden and can be brought back.
                if (nestedWebView.webContentHeight > nestedWebView.viewHeight + 10 || child.getBottom() > coordinatorLayout.getHeight()) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface BottomBarMarker {
    }
}
