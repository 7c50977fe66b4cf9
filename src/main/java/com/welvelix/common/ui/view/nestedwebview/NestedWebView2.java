/*
 * A WebView that forwards its vertical touch drags to a nested-scrolling parent such as a
 * CoordinatorLayout, so sibling bar behaviors can move as the page scrolls. The
 * NestedScrollingChild methods delegate to one NestedScrollingChildHelper using the touch scroll
 * type. When a page finishes loading, the client injects script that keeps reporting the page
 * height through NestedWebViewJsBridge. The bridge stores it in webContentHeight and viewHeight,
 * which the bar behaviors read when deciding whether to join a scroll. A second script reports the
 * page theme color.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.view.ThWebView;

import app.lifecycle2.Logger2;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedWebView2 extends ThWebView implements NestedScrollingChild {
    public static final Logger2 LOG5 = new Logger2("NestedWebView2");
    /**
     * Created in the constructor before setNestedScrollingEnabled, which delegates to it.
     */
    public final NestedScrollingChildHelper nestedScrollHelper;
    /**
     * Reused across move events. The helper fills scrollConsumed with the parent's consumed dx and
     * dy, and scrollOffset with how far this view moved in the window during dispatch.
     */
    public final int[] scrollConsumed = new int[2];
    public final int[] scrollOffset = new int[2];
    public int lastTouchY;
    public boolean dragging;
    /**
     * Both fields are in physical pixels and are written by the bridge from page script. While
     * they are still 0, a bar joins a scroll only if it is already partly hidden.
     */
    public float webContentHeight = 0;
    public float viewHeight = 0;

    public NestedWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        nestedScrollHelper = new NestedScrollingChildHelper(this);

        setNestedScrollingEnabled(true);
        getSettings().setJavaScriptEnabled(true);
        // The injected page scripts call this bridge under the name JsInternal, so JavaScript has
        // to be enabled first.
        addJavascriptInterface(new NestedWebViewJsBridge(this), "JsInternal");
        // The client needs an activity, so the client and its height reporting are installed only
        // when the view is created from a FragmentActivity.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;

            setWebViewClient(new NestedWebViewClient(activity));
        }
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0);
    }

    public interface NestedWebViewCallback {
    }

    public float getWebContentHeight() {
        return webContentHeight;
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent(0);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                // Begins a nested scroll on the vertical axis so the parent can pass each step to
                // the bar behaviors that accept it.
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                dragging = true;
                break;

            case MotionEvent.ACTION_MOVE:
                int newY = (int) event.getY();
                // A finger moving up gives a positive delta. Example: lastTouchY 500 and newY 470
                // give 30; if the top bar consumes 20, 10 is left.
                int yDelta = lastTouchY - newY;

                boolean consumedByParent = dispatchNestedPreScroll(0, yDelta, scrollConsumed, scrollOffset);
                if (consumedByParent) {
                    yDelta -= scrollConsumed[1];
                }

                if (dragging) {
                    // Subtracting how far this view moved in the window keeps the next delta
                    // measured against the finger rather than against the shifted view.
                    lastTouchY = newY - scrollOffset[1];
                    // All the remaining distance is passed as unconsumed, because the page's own
                    // scrolling is left to WebView.
                    boolean scrolled = dispatchNestedScroll(0, 0, 0, yDelta, scrollOffset);
                    if (scrolled) {
                        lastTouchY -= scrollOffset[1];
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                stopNestedScroll();
                break;
        }
        // The event always goes on to WebView's own handling, so the page scrolls by its own
        // tracking whatever the parent consumed.
        return super.onTouchEvent(event);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    public void setNestedWebViewCallback(NestedWebViewCallback callback) {
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes, 0);
    }

    @Override
    public final void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll(0);
    }

    public static class NestedWebViewClient extends ThWebViewClient {
        public NestedWebViewClient(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Reports document.body.scrollHeight on every body resize and also once a second. A
            // marker property on body stops a second onPageFinished for the same document from
            // installing another observer and timer.
            String js = "(function() {\n" +
                    "    var jsLog = function(msg) {\n" +
                    "        console.log(msg);\n" +
                    "        JsInternal.jsLog(msg);\n" +
                    "    };\n" +
                    "\n" +
                    "    var report_content_height = function() {\n" +
                    "         //jsLog(\"==> resize, body.scrollHeight: \" + document.body.scrollHeight);\n" +
                    "         JsInternal.onGetContentHeight(document.body.scrollHeight);\n" +
                    "    };\n" +
                    "\n" +
                    "    if (document.body.bw_sizeObserver === undefined) {\n" +
                    "        var observer = new ResizeObserver(report_content_height);\n" +
                    "        document.body.bw_sizeObserver = observer;\n" +
                    "        observer.observe(document.body);\n" +
                    "        setInterval(report_content_height, 1000);\n" +
                    "        jsLog('inject observer');\n" +
                    "\n" +
                    "    } else {\n" +
                    "        jsLog('already has observer');\n" +
                    "    }\n" +
                    "})();";
            view.evaluateJavascript(js, null);

            // Normalizes the theme-color meta content by assigning it to a canvas fillStyle and
            // reading it back; reports null when the meta tag is absent.
            String js3 = "(function() {\n" +
                    "    function standardizeColor(cssColor) {\n" +
                    "        var canvasElement = document.createElement(\"canvas\");\n" +
                    "        var ctx = canvasElement.getContext(\"2d\");\n" +
                    "        ctx.fillStyle = cssColor;\n" +
                    "        var c = ctx.fillStyle;\n" +
                    "        canvasElement.remove();\n" +
                    "        return c;\n" +
                    "    }\n" +
                    "\n" +
                    "    var themeColor = document.head.querySelector(\"[name~=theme-color][content]\");\n" +
                    "    if (themeColor !== null) {\n" +
                    "        JsInternal.onGetThemeColor(standardizeColor(themeColor.content));\n" +
                    "\n" +
                    "    } else {\n" +
                    "        JsInternal.onGetThemeColor(null);\n" +
                    "    }\n" +
                    "})();\n";
            view.evaluateJavascript(js3, null);
        }
    }
}
