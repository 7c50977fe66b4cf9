/*
 * Passes action events from the home view to its fragment: a cancel redraws the whole list, a
 * begin is forwarded to the fragment callback, and an end opens the search screen. Begin and end
 * do nothing while the home view has no callback, and they assume that callback is a
 * HomeFragmentCallback.
 */
package app.browser.ui2;

import android.annotation.SuppressLint;

import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;

import app.download.ui.WebBrowserTabFragment;
import app.download.ui.WebBrowserTabFragment.HomeFragmentCallback;
import app.dragselect.ActionCallback;
import app.dragselect.HomeListener;

public final class HomeViewCallbackAdapter implements ActionCallback {
    public final WebBrowserHomeView homeView;

    public HomeViewCallbackAdapter(WebBrowserHomeView homeView) {
        this.homeView = homeView;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onCancel() {
        if (this.homeView.adapter != null) {
            this.homeView.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBegin() {
        HomeListener listener = this.homeView.callback;
        if (listener != null) {
            ((HomeFragmentCallback) listener).onActionBegin();
        }
    }

    @Override
    public final void onEnd() {
        HomeListener listener = this.homeView.callback;
        if (listener != null) {
            WebBrowserTabFragment fragment = ((HomeFragmentCallback) listener).fragment;
            WebBrowserTabFragment.openSearch(fragment);
        }
    }
}
