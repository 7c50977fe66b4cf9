/*
 * Handles a button click in the clear-history dialog shown over the URL editing screen. It records
 * an analytics event, then asks that screen's presenter to hide its loading state.
 */
package app.callback2;

import android.content.DialogInterface;

import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;

import app.analytics.EventTracker;
import com.sollevik.feature.browser.ui.presenter.WebBrowserEditUrlPresenter;

public final class ClearAllTabsDialogClickListener implements DialogInterface.OnClickListener {
    public final WebBrowserEditUrlActivity.ClearHistoryDialog fragment;

    public ClearAllTabsDialogClickListener(WebBrowserEditUrlActivity.ClearHistoryDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) fragment.getActivity();
        // The fragment may already be detached from its activity when the click arrives, and then
        // nothing is tracked or changed.
        if (activity == null) return;

        EventTracker.getInstance().trackEvent("click_clear_all_in_edit_url", null);

        // The presenter must be a WebBrowserEditUrlPresenter, or this cast throws.
        WebBrowserEditUrlPresenter internalUIView = (WebBrowserEditUrlPresenter) activity.presenterDelegate.getPresenter();
        internalUIView.hideLoading();
    }
}
