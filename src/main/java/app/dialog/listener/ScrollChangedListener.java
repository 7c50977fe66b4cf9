/*
 * Updates the dialog layout's e and f flags whenever the observed view scrolls, then invalidates
 * the layout to redraw. For a WebView it works the flags out itself from scroll position, padding
 * and scaled content height. Any other group is handed, with the button-visibility result, to
 * MDRootLayout's static a method.
 */
package app.dialog.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.afollestad.materialdialogs.internal.MDButton;
import com.afollestad.materialdialogs.internal.MDRootLayout;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    public final MDRootLayout layout;

    public final ViewGroup group;

    public final boolean showAll;

    public final boolean checkButtons;

    public ScrollChangedListener(MDRootLayout layout, ViewGroup group, boolean showAll) {
        this.layout = layout;
        this.group = group;
        this.showAll = showAll;
        this.checkButtons = true;
    }

    @Override
    public final void onScrollChanged() {
        MDRootLayout layout = this.layout;
        MDButton[] mButtons = layout.a;

        int mButtonsLength = mButtons.length;
        boolean hasVisibleButton = false;
        for (int i = 0; i < mButtonsLength; i++) {
            View button = mButtons[i];

            // A non-null button that isn't View.GONE (8) counts as shown, and the scan stops at
            // the first one.
            if (button != null && button.getVisibility() != 8) {
                hasVisibleButton = true;
                break;
            }
        }

        ViewGroup group = this.group;
        boolean showAll = this.showAll;
        boolean checkButtons = this.checkButtons;

        if (group instanceof WebView) {
            WebView webView = (WebView) group;

            if (showAll) {
                View view = layout.c;
                boolean visible = view != null && view.getVisibility() != 8;

                if (!visible) {
                    layout.e = false;
                } else {
                    int scrollY = webView.getScrollY();
                    // Example: with no top padding, scrollY 0 gives false and scrollY 10 gives
                    // true.
                    layout.e = scrollY + webView.getPaddingTop() > 0;
                }
            }

            if (checkButtons) {
                if (hasVisibleButton) {
                    int scrollY = webView.getScrollY();
                    // Example: height 800, scrollY 100 and bottom padding 0 give 900. With content
                    // 1000 at scale 1.0, 900 < 1000 makes f true, and at scrollY 200 the test 1000
                    // < 1000 makes it false.
                    float visibleBottom = webView.getMeasuredHeight() + scrollY - webView.getPaddingBottom();
                    float contentHeight = webView.getContentHeight();
                    float scale = webView.getScale();
                    hasVisibleButton = visibleBottom < contentHeight * scale;
                } else {
                    hasVisibleButton = false;
                }
                layout.f = hasVisibleButton;
            }
        } else {
            MDRootLayout.a(layout, group, showAll, checkButtons, hasVisibleButton);
        }

        layout.invalidate();
    }
}
