/*
 * Chain of hit-area nodes in which only the last node does the test, passing its anchor and flag
 * to SmartUtil.
 */
package app.touch;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class ViewHitArea {
    public PointF anchor;
    public boolean exclusive;
    public ViewHitArea next;

    public boolean hitTest(View view) {
        // Recurses to the end of the chain. For A to B to C, A.hitTest uses C's anchor and
        // exclusive. A cyclic chain recurses until StackOverflowError.
        if (next != null) {
            return next.hitTest(view);
        }

        return SmartUtil.canLoadMore(view, anchor, exclusive);

    }

    public boolean hitTestBorder(View outlineSelectedView) {
        if (next != null) {
            return next.hitTestBorder(outlineSelectedView);
        }
        return SmartUtil.canRefresh(outlineSelectedView, anchor);
    }
}
