/*
 * Implements TopNewsCallback for TopNewsPresenter. A loaded article list goes to the view's
 * onTopNewsLoaded, and an error shows the empty state, which is flagged true only for network
 * errors. Each method logs whether the result came from cache, and each skips the view when it is
 * missing or has no context.
 */
package com.welvelix.thcommon_newsui.domain.presenter;

import androidx.annotation.NonNull;

import news.callback.TopNewsCallback;

import contract.TopNewsView;

import app.logging.DebugLog;

import error.NewsNetworkError;
import error.NewsResponseError;

import news2.ArticleListData;

public final class TopNewsPresenterCallback implements TopNewsCallback {
    public final TopNewsPresenter presenter;

    public TopNewsPresenterCallback(TopNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onTopNewsSuccess(@NonNull ArticleListData info, boolean isLoadFromCache) {
        DebugLog.log("onResponseSuccess. isFromCache =  ", isLoadFromCache, TopNewsPresenter.logger);
        TopNewsView view = presenter.view;
        if (view != null && view.getContext() != null) {
            presenter.view.onTopNewsLoaded(info);
        }
    }

    @Override
    public final void onTopNewsError(@NonNull NewsResponseError error, boolean isLoadFromCache) {
        DebugLog.log("onResponseError. isFromCache =  ", isLoadFromCache, TopNewsPresenter.logger);
        TopNewsView view = presenter.view;
        if (view != null && view.getContext() != null) {
            boolean isUpdate = false;
            // For example, a NewsNetworkError gives showEmptyState(true), and any other
            // NewsResponseError gives showEmptyState(false).
            if (error instanceof NewsNetworkError) {
                isUpdate = true;
            }
            presenter.view.showEmptyState(isUpdate);
        }
    }
}
