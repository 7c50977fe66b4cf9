package guide;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;

/**
 * The guide's "next" button on its second and third pages: a click moves the navigation view
 * pager to the page given as kind.
 */
public final class GuideNextClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public GuideNextClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((WebBrowserNavigationActivity.PageChangeCallback) target).outer.viewPager.setCurrentItem(kind);
    }
}
