/*
 * Delivers a news list result to the presenter's view, passing the loaded news on success or
 * showing an empty state on error. Each outcome is logged with whether it came from cache. It is
 * dropped when the presenter has no view or the view reports no context.
 */
package com.welvelix.thcommon_newsui.domain.presenter;

import newscallback.ErrorListener;

import contract.NewsListFragmentView;

import news2.NewsListData;

import app.failure.AppException;
import app.failure.InputException;

import androidx.annotation.NonNull;

public final class NewsListFragmentCallback implements ErrorListener {

    public final NewsListFragmentPresenter presenter;

    public NewsListFragmentCallback(NewsListFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull NewsListData newsListData, boolean isCache) {
        NewsListFragmentPresenter.logger.info("onResponseSuccess. isFromCache =  " + isCache);

        NewsListFragmentView view = presenter.view;
        // The null check comes first so getContext is never called on a missing view.
        if (view == null || view.getContext() == null) {
            return;
        }

        view.onNewsLoaded(newsListData);
    }

    @Override
    public void onError(@NonNull AppException exception, boolean isCache) {
        NewsListFragmentPresenter.logger.info("onResponseError. isFromCache =  " + isCache);

        NewsListFragmentView view = presenter.view;
        if (view == null || view.getContext() == null) {
            return;
        }
        // The flag is true only when the failure is an InputException, which lets the view tell
        // that case apart from every other error.
        view.showEmptyState(exception instanceof InputException);

    }



}
