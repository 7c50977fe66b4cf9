/*
 * Slides a top bar up out of view while a NestedWebView2 scrolls down its page, and brings it back
 * as the scroll reverses. The distance the bar moves is taken as consumed, so the web view gets
 * only the rest.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

public class NestedTopBarLayoutBehavior extends CoordinatorLayout.Behavior<View> {

    public NestedTopBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }

    @Override
    public final void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int height = child.getHeight();
        int top = child.getTop();
        int bottom = top - dy;
        // The bar's top is held between minus its height (fully hidden) and 0. Example: height
        // 120, top 0 and dy 50 give newTop -50, so 50 px are consumed and the bar moves up 50; at
        // top -120 a further positive dy changes nothing.
        int newTop = MathUtils.clamp(bottom, -height, 0);
        int topToConsume = top - newTop;
        consumed[1] = topToConsume;
        ViewCompat.offsetTopAndBottom(child, -topToConsume);
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        if ((axes & View.SCROLL_AXIS_VERTICAL) != 0) {
            if (target instanceof NestedWebView2) {
                NestedWebView2 nestedWebView = (NestedWebView2) target;
                // Joins when the page is over 10 px taller than the view, or when the bar is still
                // partly hidden.
                if (nestedWebView.webContentHeight > nestedWebView.viewHeight + 10 || child.getTop() < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface TopBarMarker {
    }
}
