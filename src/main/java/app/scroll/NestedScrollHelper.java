/*
 * Moves a content view for a pull-to-refresh style layout. It finds the scrollable child under a
 * touch, reports whether the content can scroll up or down, and translates a header, footer or
 * root view by a pull distance. As a ScrollConsumer and animator listener it turns animated values
 * into step-by-step scrolls of targetView. prepareScroll must run before an animation, so that
 * scrollOffset holds the starting value that later frames subtract.
 */
package app.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import app.scrollable.ScrollConsumer;
import app.touch.ViewHitArea;

public final class NestedScrollHelper implements ScrollConsumer, ValueAnimator.AnimatorUpdateListener {

    /**
     * Last value already applied; each animation frame scrolls only by the change from it.
     */
    public int scrollOffset = 0;

    public final View rootView;
    public View contentView;
    public View targetView;

    public View headerView;
    public View footerView;

    public boolean downEnabled = true;
    public boolean upEnabled = true;

    public NestedScrollHelper(@NonNull View rootView) {
        ViewHitArea checker = new ViewHitArea();
        checker.exclusive = true;
        scrollChecker = checker;
        // All three start as the root view until they are reassigned.
        this.contentView = this.rootView = this.targetView = rootView;
    }

    /**
     * Searches children from last to first and stops at the first one the touch falls in.
     * ViewPagers and non-scrollable views are searched recursively, with the touch shifted into
     * their coordinates and shifted back afterwards, so the caller's point ends unchanged. Returns
     * the scrollable view found, or defVal if root is not a ViewGroup or the hit path ends without
     * a scrollable view.
     */
    public static View findScrollChild(View root, PointF touch, View defVal) {
        View result = defVal;
        if (root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) root;
            View child;
            PointF tmp = new PointF();
            int count = vg.getChildCount();
            // count-->0 visits indexes count-1 down to 0.
            for (; count-->0;) {
                child = vg.getChildAt(count);
                if (SmartUtil.isTransformedTouchPointInView(vg, child, touch.x, touch.y, tmp)) {
                    if (child instanceof ViewPager || !SmartUtil.isScrollableView(child)) {
                        touch.offset(tmp.x, tmp.y);
                        result = findScrollChild(child, touch, defVal);
                        touch.offset(-tmp.x, -tmp.y);
                    } else {
                        result = child;
                    }
                    break;
                }
            }
        }
        return result;
    }

    public final ViewHitArea scrollChecker;
    public final boolean canScrollUp() {
        return upEnabled && scrollChecker.hitTest(contentView);
    }
    public final boolean canScrollDown() {
        return downEnabled && scrollChecker.hitTestBorder(contentView);
    }

    /** 按滚动距离平移头部、底部或根视图 **/
    public final void applyTranslation(int y, int header, int footer) {
        // A positive y moves the header found by id and a negative y the footer; the root takes y
        // only if neither moved, and is reset to 0 otherwise. The headerView and footerView fields
        // are then set separately: for y = 30 the header field gets 30 and the footer field 0.
        boolean found = false;
        if (header != View.NO_ID) {
            View headerView = rootView.findViewById(header);
            if (headerView != null) {
                if (y > 0) {
                    headerView.setTranslationY(y);
                    found = true;
                } else {
                    if (headerView.getTranslationY() > 0) {
                        headerView.setTranslationY(0);
                    }
                }
            }
        }
        if (footer != View.NO_ID) {
            View footerView = rootView.findViewById(footer);
            if (footerView != null) {
                if (y < 0) {
                    footerView.setTranslationY(y);
                    found = true;
                } else {
                    if (footerView.getTranslationY() < 0) {
                        footerView.setTranslationY(0);
                    }
                }
            }
        }
        if (!found) {
            rootView.setTranslationY(y);
        } else {
            rootView.setTranslationY(0);
        }
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, y));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, y));
        }
    }

    @Override
    public final NestedScrollHelper prepareScroll(int y) {
        // Accepts a pull only when the target can still scroll that way: y < 0 needs room further
        // down and y > 0 needs room back up. On success it returns itself as the consumer; zero or
        // a blocked direction gives null.
        if (targetView == null || y == 0) {
            return null;
        }
        if ((y < 0 && targetView.canScrollVertically(1)) || (y > 0 && targetView.canScrollVertically(-1))) {
            scrollOffset = y;
            return this;
        }
        return null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        try {
            View target = targetView;
            float scale = target.getScaleY();
            // The change since the last frame is scaled by the target's scaleY: offset 100, value
            // 140 and scale 0.5 give dy 20.
            float unscaled = value - scrollOffset;
            int dy = (int) (unscaled * scale);
            if (target instanceof AbsListView) {
                AbsListView listView = (AbsListView) target;
                listView.scrollListBy(dy);
            } else {
                target.scrollBy(0, dy);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Updated even if scrolling threw, so a failed frame's change is not replayed on the next
        // frame.
        scrollOffset = value;
    }

}
