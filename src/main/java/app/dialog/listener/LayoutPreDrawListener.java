/*
 * Waits until a WebView in the dialog layout has been measured, then checks once whether its
 * zoom-scaled content is taller than the view. If it is, the view goes to the layout's b method;
 * otherwise the layout's e and f flags are cleared.
 */
package app.dialog.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.afollestad.materialdialogs.internal.MDRootLayout;

public final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final MDRootLayout layout;

    public final View view;

    public final boolean showAll;

    public final boolean checkButtons;

    public LayoutPreDrawListener(MDRootLayout layout, View view, boolean showAll) {
        this.layout = layout;
        this.view = view;
        this.showAll = showAll;
        this.checkButtons = true;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.view;
        if (view.getMeasuredHeight() != 0) {
            WebView wv = (WebView) view;

            int t = MDRootLayout.t;

            float viewHeight = wv.getMeasuredHeight();
            float contentHeight = wv.getContentHeight();
            float scale = wv.getScale();

            MDRootLayout layout = this.layout;
            // Example: an 800-pixel view holding content 1000 high at scale 1.0 overflows, while
            // content 600 high fits.
            if (viewHeight < contentHeight * scale) {
                layout.b((ViewGroup) view, this.showAll);
            } else {
                if (this.showAll) {
                    layout.e = false;
                }
                if (this.checkButtons) {
                    layout.f = false;
                }
            }
            // Until a pass with a measured height, the listener stays registered and checks again
            // before the next draw. Returning true never cancels drawing.
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        return true;
    }
}
