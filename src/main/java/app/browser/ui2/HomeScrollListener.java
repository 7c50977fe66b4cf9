/*
 * Reacts to scrolling of the home feed grid: it toggles the back-to-top button, swaps the search
 * engine bar and the weather banner, and asks the fragment's presenter for more news near the end
 * of the list. The home view's flags (canLoadMore, isLoading, isLastPage, pendingReset) decide
 * whether a request goes out. This listener only sets canLoadMore to false and isLoading to true,
 * when it starts a request.
 */
package app.browser.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;

import app.download.ui.WebBrowserTabFragment.HomeFragmentCallback;
import app.view.ActionDispatcher;

public final class HomeScrollListener extends RecyclerView.OnScrollListener {
    public final WebBrowserHomeView homeView;

    public HomeScrollListener(WebBrowserHomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView,
            int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        
        // The cast assumes a GridLayoutManager; a list with no layout manager yet returns early.
        GridLayoutManager layout = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layout == null) {
            return;
        }
        
        int visibleCount = layout.getChildCount();
        int totalCount = layout.getItemCount();
        int firstVisible = layout.findFirstVisibleItemPosition();
        int lastVisible = layout.findLastVisibleItemPosition();
        
        if (this.homeView.moveTopButton != null) {
            // The back-to-top button appears once the first visible position passes 5. For
            // example, a first visible position of 6 shows it and 5 hides it.
            if (firstVisible > 5) {
                this.homeView.moveTopButton.setVisibility(View.VISIBLE);
            } else {
                this.homeView.moveTopButton.setVisibility(View.GONE);
            }
        }

        // A first visible position of 0 or 1 hides the search engine bar and shows the weather
        // banner, whether or not position 1 is on screen. From position 2 on, the bar shows and
        // the banner hides.
        if (firstVisible <= 1 && 1 <= lastVisible) {
            if (this.homeView.searchEngineLayout != null) {
                this.homeView.searchEngineLayout.setVisibility(View.GONE);
            }
            if (this.homeView.weatherBanner != null) {
                this.homeView.weatherBanner.setVisibility(View.VISIBLE);
            }
        } else {
            if (firstVisible <= 1) {
                if (this.homeView.searchEngineLayout != null) {
                    this.homeView.searchEngineLayout.setVisibility(View.GONE);
                }
                if (this.homeView.weatherBanner != null) {
                    this.homeView.weatherBanner.setVisibility(View.VISIBLE);
                }
            } else {
                if (this.homeView.searchEngineLayout != null) {
                    this.homeView.searchEngineLayout.setVisibility(View.VISIBLE);
                }
                if (this.homeView.weatherBanner != null) {
                    this.homeView.weatherBanner.setVisibility(View.GONE);
                }
            }
        }
        
        // Reached the end of the list: reload or load the next page of news.
        if (visibleCount + firstVisible >= totalCount && !this.homeView.pendingReset) {
            // Example of the end test: 6 children, first visible 14 and 20 items gives 6 + 14 = 20
            // ≥ 20. A pending canLoadMore is used up once here, marks loading and calls
            // setFlags(false, false, false) on the presenter.
            if (this.homeView.canLoadMore) {
                this.homeView.canLoadMore = false;
                this.homeView.isLoading = true;
                
                if (this.homeView.callback != null) {
                    ((ActionDispatcher) ((HomeFragmentCallback) this.homeView.callback).fragment.presenterHolder.get()).setFlags(false, false, false);
                }
                return;
            }
            
            // A request already running, or a last page, stops further calls, so repeated scroll
            // events at the bottom send no extra requests.
            if (this.homeView.isLoading || this.homeView.isLastPage) {
                return;
            }
            
            this.homeView.isLoading = true;
            WebBrowserHomeView.LOG.info("load more news!");
            
            if (this.homeView.callback != null) {
                ((ActionDispatcher) ((HomeFragmentCallback) this.homeView.callback).fragment.presenterHolder.get()).setFlags(true, false, false);
            }
        }
    }
}
