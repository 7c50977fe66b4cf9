package guide;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;

/**
 * The guide's close button, shown on its last page: a click closes the navigation activity.
 */
public final class GuideCloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public GuideCloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((WebBrowserNavigationActivity) target).finish();
    }
}
