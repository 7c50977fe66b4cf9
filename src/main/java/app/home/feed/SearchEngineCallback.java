/*
 * Action callback that forwards begin, end and cancel to the home tab fragment behind the
 * adapter's listener, ignoring each one while that listener is null.
 */
package app.home.feed;

import com.sollevik.feature.browser.ui.view.SearchEnginLayout;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;

import app.download.ui.WebBrowserTabFragment;
import app.dragselect.ActionCallback;

public final class SearchEngineCallback implements ActionCallback {
    public final HomeFeedAdapter owner;

    public SearchEngineCallback(HomeFeedAdapter adapter) {
        this.owner = adapter;
    }


    @Override
    public void onEnd() {
        if (owner.listener != null) {
            // On end the fragment's search is opened through the static
            // WebBrowserTabFragment.openSearch.
            WebBrowserTabFragment.openSearch(((WebBrowserTabFragment.HomeListenerImpl) owner.listener).getTabFragment());
        }
    }

    @Override
    public void onCancel() {
        if (owner.listener != null) {
            // On cancel only the search engine icon is refreshed; the home view and its layout may
            // not exist yet, so each is null-checked and the call is skipped if either is missing.
            WebBrowserTabFragment tabFragment = ((WebBrowserTabFragment.HomeListenerImpl) owner.listener).getTabFragment();
            WebBrowserHomeView homeView = tabFragment.homeView;
            if (homeView != null) {
                SearchEnginLayout searchEngineLayout = homeView.searchEngineLayout;
                if (searchEngineLayout != null) {
                    searchEngineLayout.updateSearchEngineIcon();
                }
            }
        }
    }

    @Override
    public void onBegin() {
        if (owner.listener != null) {
            ((WebBrowserTabFragment.HomeListenerImpl) owner.listener).onActionBegin();
        }
    }


}
