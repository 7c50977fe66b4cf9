/*
 * Delivers a top-news article list result to the presenter's view, passing the articles on success
 * or showing an empty state on error. Both paths log the cache flag. Both return early when the
 * view is null or has no context, so late results are dropped.
 */
package com.welvelix.thcommon_newsui.domain.presenter;

import newscallback.TopNewsListener;

import news2.ArticleListData;

import app.failure.AppException;
import app.failure.InputException;

import androidx.annotation.NonNull;

import contract.TopNewsView;

public final class TopNewsCallback implements TopNewsListener {

    public final TopNewsPresenter presenter;

    public TopNewsCallback(TopNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull ArticleListData articleListData, boolean isCache) {
        TopNewsPresenter.logger.info("onResponseSuccess. isFromCache =  " + isCache);

        TopNewsView view = presenter.view;
        if (view == null || view.getContext() == null) {
            return;
        }

        view.onTopNewsLoaded(articleListData);
    }

    @Override
    public void onError(@NonNull AppException exception, boolean isCache) {
        TopNewsPresenter.logger.info("onResponseError. isFromCache =  " + isCache);

        TopNewsView view = presenter.view;
        if (view == null || view.getContext() == null) {
            return;
        }
        // True only for an InputException; any other AppException passes false.
        view.showEmptyState(exception instanceof InputException);

    }

}
