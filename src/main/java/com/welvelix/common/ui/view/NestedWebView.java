/*
 * A web view subclass that declares the nested-scrolling child interface. It tracks the last
 * vertical touch position during drags. A scrollable flag decides whether move events reach the
 * web view's own scrolling.
 */
package com.welvelix.common.ui.view;

import androidx.core.view.NestedScrollingChild;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

public class NestedWebView extends ThWebView implements NestedScrollingChild {
    /**
     * Y coordinate of the previous touch event in view pixels, used to work out the drag distance
     * of the next move.
     */
    public int lastTouchY;
    /**
     * When false, move events that reach the gating in onTouchEvent are consumed without scrolling
     * the page.
     */
    public boolean scrollable;

    /**
     * Only the boolean is stored; the int argument is not read.
     */
    public final void setScrollable(int flag, boolean isScrollable) {
        scrollable = isScrollable;
        getScrollY();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                throw null;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                throw null;

            case MotionEvent.ACTION_MOVE:
                // deltaY is positive when the finger moves up. For example, lastTouchY 100 and a
                // new Y of 94 give deltaY 6 and store 94. The event then goes on to the
                // superclass.
                int newTouchY = (int) event.getY();
                int deltaY = lastTouchY - newTouchY;
                if (Math.abs(deltaY) > 0) {
                    lastTouchY = newTouchY;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                throw null;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                throw null;

            case MotionEvent.ACTION_MOVE:
                event.getY();
                throw null;
        }

        // A move event with scrolling off returns true, claiming the event without handing it to
        // the web view, so the page does not scroll.
        if (action == MotionEvent.ACTION_MOVE) {
            if (scrollable) {
                return super.onTouchEvent(event);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        throw null;
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        throw null;
    }

    @Override
    public final void stopNestedScroll() {
        throw null;
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        throw null;
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        throw null;
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        throw null;
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        throw null;
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        throw null;
    }

    protected NestedWebView() {
        super(null);
    }
}
