package com.ironsource;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;

import app.download.ui.WebBrowserTabFragment;
import app.dragselect.HomeListener;

/**
 * Holder of the program's own code (not an ironSource class): the pull-to-refresh listener of the
 * home view. A refresh marks the list as waiting for new data (no paging meanwhile) and has the
 * tab's presenter load the news again from the first page.
 */
public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebBrowserHomeView homeView;

    public HomeRefreshListener(WebBrowserHomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public final void onRefresh() {
        WebBrowserHomeView homeView = this.homeView;
        WebBrowserHomeView.LOG.debug("refresh. ");
        // Set even without a listener; setDataList clears it when the new list arrives.
        homeView.pendingReset = true;
        HomeListener callback = homeView.callback;
        if (callback != null) {
            WebBrowserTabFragment fragment = ((WebBrowserTabFragment.HomeFragmentCallback) callback).fragment;
            fragment.refreshHomeWidgets();
            fragment.presenterHolder.getPresenter().setFlags(false, false, true);
        }
    }
}
