/*
 * Forwards every child added to or removed from the watched ViewGroup to the fast scroller, so the
 * scroller can react to the changed hierarchy.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.ui.views.FastScroller;

public final class FastScrollerHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final FastScroller scroller;

    public FastScrollerHierarchyListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        // Both callbacks make the same call and ignore which parent and child changed.
        scroller.onHierarchyChanged();
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        scroller.onHierarchyChanged();
    }
}
