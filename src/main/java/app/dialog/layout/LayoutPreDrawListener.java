/*
 * Waits until a view has a measured height before a pre-draw pass. It then compares that height
 * with the view's scaled content height and either calls layout.b or clears flags on the layout.
 * After that single decision it unregisters itself. The view is cast to WebView without a check
 * once measured, so any other view type throws ClassCastException.
 */
package app.dialog.layout;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.internal.MDRootLayout;

public final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final View view;

    public final boolean animate;

    public final MDRootLayout layout;

    public LayoutPreDrawListener(@NonNull final MDRootLayout layout,
                                 @NonNull final View view,
                                 final boolean animate) {
        this.layout = layout;
        this.view = view;
        this.animate = animate;
    }

    @Override
    public boolean onPreDraw() {
        // While the measured height is zero the listener stays registered and checks again on the
        // next pre-draw.
        if (view.getMeasuredHeight() != 0) {
            final WebView webView = (WebView) view;
            // Example: measured height 800 with content height 500 at scale 2.0 gives 800 < 1000,
            // so b is called; content height 300 gives 600, so the else branch runs.
            if (webView.getMeasuredHeight() < (webView.getContentHeight() * webView.getScale())) {
                layout.b((ViewGroup) view, animate);
            } else {
                if (animate) layout.e = false;
                layout.f = false;
            }
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning true lets the current draw go ahead whichever branch ran.
        return true;
    }

}
