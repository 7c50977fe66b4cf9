/*
 * Keeps the web view's top edge on the top bar's bottom and its bottom edge on the bottom bar's
 * top, recognising the bars by marker interfaces. The bars are stored when layoutDependsOn finds
 * them. This makes CoordinatorLayout lay them out first and call onDependentViewChanged whenever
 * they move, so the web view is resized rather than moved as the bars slide.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Lays out the web view between the top bar and the bottom bar.
 */
public class NestedWebViewLayoutBehavior extends CoordinatorLayout.Behavior {
    public View topBarView;
    public View bottomBarView;

    public NestedWebViewLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // The child must be a WebView; any other view throws ClassCastException here.
        WebView webView = (WebView) child;

        if (dependency instanceof NestedTopBarLayoutBehavior.TopBarMarker) {
            topBarView = dependency;
            return true;

        } else if (dependency instanceof NestedBottomBarLayoutBehavior.BottomBarMarker) {
            bottomBarView = dependency;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        WebView webView = (WebView) child;

        if (dependency == topBarView) {
            // setTop changes the bounds directly, without a layout pass, so the view grows as the
            // bar slides away.
            child.setTop(dependency.getBottom());

        } else if (dependency == bottomBarView) {
            child.setBottom(dependency.getTop());
        }
        return true;
    }

    @Override
    public final boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        WebView webView = (WebView) child;

        // When no bars have been found, the default layout is used unchanged.
        if (topBarView == null && bottomBarView == null) {
            return super.onLayoutChild(parent, webView, layoutDirection);
        }

        parent.onLayoutChild(webView, layoutDirection);

        if (topBarView != null) {
            webView.setTop(topBarView.getBottom());
        }
        if (bottomBarView != null) {
            webView.setBottom(bottomBarView.getTop());
        }
        return true;
    }
}
