/*
 * Handles view-tree scroll changes for a scrolling group inside an MDRootLayout. It first checks
 * whether any view in layout.a is present and not GONE. A WebView group has the layout's e and f
 * set directly from its scroll position and scaled content height, while any other group goes
 * through the static MDRootLayout.a. Every call ends by invalidating the layout.
 */
package app.dialog.layout;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.internal.MDRootLayout;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ViewGroup group;

    public final boolean animate;

    public final MDRootLayout layout;

    public ScrollChangedListener(@NonNull final MDRootLayout layout,
                                 @NonNull final ViewGroup group,
                                 final boolean animate) {
        this.layout = layout;
        this.group = group;
        this.animate = animate;
    }

    @Override
    public void onScrollChanged() {
        boolean showIndicator = false;
        for (final View button : layout.a) {
            if (button != null && button.getVisibility() != View.GONE) {
                showIndicator = true;
                break;
            }
        }

        if (group instanceof WebView) {
            final WebView webView = (WebView) group;
            if (animate) {
                // e changes only when animating, and is true when c exists, is not GONE and
                // scrollY plus top padding is positive; scrollY 0 with paddingTop 8 still gives
                // true.
                layout.e = layout.c != null && layout.c.getVisibility() != View.GONE && (webView.getScrollY() + webView.getPaddingTop() > 0);
            }
            if (showIndicator) {
                final float vscroll = webView.getScrollY();
                // Example: scrollY 200 + height 800 - paddingBottom 0 = 1000, against content 600
                // at scale 2.0 = 1200; 1000 < 1200, so f is true, and it turns false once the sum
                // reaches 1200.
                boolean atBottom = vscroll + (float) webView.getMeasuredHeight() - (float) webView.getPaddingBottom() < (webView.getContentHeight() * webView.getScale());
                layout.f = atBottom;
            } else {
                layout.f = false;
            }
        } else {
            MDRootLayout.a(layout, group, animate, showIndicator);
        }
        layout.invalidate();
    }

}
