/*
 * On each scroll of the home grid, toggles three header widgets based on the visible positions
 * and, at the end of the list, asks the history view for more news. Loading is gated by flags on
 * WebBrowserHomeView: pendingRefresh, recommendVisible, loading and lastPage. This listener only
 * ever sets loading, so no further page is requested until something resets it.
 */
package ui.home;

import app.browser.home.BrowserHomeFragment.BookmarkCallback;
import app.download.view.HistoryView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;

public final class HomeScrollListener extends RecyclerView.OnScrollListener {

    public final WebBrowserHomeView view;

    public HomeScrollListener(WebBrowserHomeView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (gridLayoutManager == null) {
            return;
        }
        int visibleItemCount = gridLayoutManager.getChildCount();
        int totalItemCount = gridLayoutManager.getItemCount();

        int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
        if (view.tabSwitchButton != null) {
            // The switch button appears once the first visible item is past index 5, so a first
            // position of 6 shows it and 5 hides it.
            if (firstVisibleItemPosition > 5) {
                view.tabSwitchButton.setVisibility(View.VISIBLE);
            } else {
                view.tabSwitchButton.setVisibility(View.GONE);
            }
        }

        // True while item 1 is on screen, for example first 0 and last 8, which shows the banner.
        // When first reaches 2 the search bar takes its place. An empty grid reports -1 for both
        // positions and falls to the last branch.
        if (1 >= firstVisibleItemPosition && 1 <= lastVisibleItemPosition) {
            if (view.searchEngineLayout != null)
                view.searchEngineLayout.setVisibility(View.GONE);
            if (view.weatherBanner != null) {
                view.weatherBanner.setVisibility(View.VISIBLE);
            }
        }
        else if (firstVisibleItemPosition > 1) {
            if (view.searchEngineLayout != null)
                view.searchEngineLayout.setVisibility(View.VISIBLE);

            if (view.weatherBanner != null) {
                view.weatherBanner.setVisibility(View.GONE);
            }
        } else {
            if (view.searchEngineLayout != null)
                view.searchEngineLayout.setVisibility(View.GONE);
            if (view.weatherBanner != null) {
                view.weatherBanner.setVisibility(View.VISIBLE);
            }
        }

        // 当滚动到底部时加载更多内容
        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
            // With 10 children visible from position 40 of 50, the sum is 50 >= 50 and loading
            // triggers. An empty grid gives 0 + -1 and never triggers.
            if (view.pendingRefresh)
                return;

            // A visible recommendation section takes one bottom hit for itself and clears its
            // flag, so later hits reach paged loading.
            if (view.recommendVisible) {
                view.recommendVisible = false;
                view.loading = true;
                if (view.callback != null)
                    ((HistoryView) ((BookmarkCallback) view.callback).this$0.historyViewProvider.get()).loadNews(false, false, false);
                return;
            }

            if (!view.loading && !view.lastPage) {
                view.loading = true;
                WebBrowserHomeView.logger.info("load more news!");
                if (view.callback != null)
                    ((HistoryView) ((BookmarkCallback) view.callback).this$0.historyViewProvider.get()).loadNews(true, false, false);
            }
        }
    }
}
