/*
 * Makes the tab grid visible and scrolls it to the given tab position. When a child's height can
 * be measured, that tab is centered.
 */
package app.callback2;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;

public final class ScrollToTabRunnable implements Runnable {
    public final WebBrowserManageTabActivity activity;
    public final int position;

    public ScrollToTabRunnable(WebBrowserManageTabActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        WebBrowserManageTabActivity activity = this.activity;
        activity.tabsRecyclerView.setVisibility(View.VISIBLE);
        View litem = activity.tabsRecyclerView.getChildAt(0);
        int position = this.position;
        if (litem != null) {
            // Centers using the first child's height: a 1000 px list with 300 px items gives an
            // offset of (1000 - 300) / 2 = 350.
            int offset = (activity.tabsRecyclerView.getHeight() - litem.getHeight()) / 2;
            activity.gridLayoutManager.scrollToPositionWithOffset(position, offset);
        } else {
            // With no laid-out child there is no height to center by, so this only brings the
            // position into view.
            activity.tabsRecyclerView.scrollToPosition(position);
        }
    }
}
