package com.facebook.login;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.news.TopNewsFragment;

/**
 * Holder of the program's own code: the pull-to-refresh listener of
 * TopNewsFragment, which reloads the top news from the first page.
 */
public final class TopNewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TopNewsFragment fragment;

    public TopNewsRefreshListener(TopNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        TopNewsFragment.LOGGER.debug("refresh. ");
        fragment.loadNews(true);
    }
}
