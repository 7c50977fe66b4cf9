/*
 * Handles a click for one of two screens, chosen by kind. Kind 0 finishes ScanJunkActivity. Any
 * other kind switches the outer navigation activity's view pager to page index 1.
 */
package app.listeners3;

import android.view.View;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;

import app.lifecycle2.Logger2;

public final class ScanFinishClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScanFinishClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ScanJunkActivity scanJunkActivity = (ScanJunkActivity) target;
                Logger2 logger = ScanJunkActivity.LOG;
                scanJunkActivity.finish();
                break;
            // setCurrentItem(1) selects the second page and uses the pager's default smooth
            // scrolling.
            default:
                ((WebBrowserNavigationActivity.PageChangeCallback) target).outer.viewPager.setCurrentItem(1);
                break;
        }
    }
}
