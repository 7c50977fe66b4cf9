package app.security.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.news.NewsListFragment;

/**
 * The pull-to-refresh listener of a news category's list: it reloads the list from the first page.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsListFragment fragment;

    public RefreshListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        NewsListFragment.LOGGER.debug("refresh. ");
        fragment.loadNews(true);
    }
}
