/*
 * Forwards the outcome of a news category load to the presenter's current view: it shows the
 * categories on success or a load error on failure, and logs each outcome.
 */
package com.welvelix.thcommon_newsui.domain.presenter;

import newscallback.NewsCategoryCallback;

import news2.CategoryData;

import app.failure.AppException;

import androidx.annotation.NonNull;

import contract.NewsListView;

public final class NewsListCallback implements NewsCategoryCallback {
    public final NewsListPresenter presenter;

    public NewsListCallback(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull CategoryData categoryData, boolean isFromCache) {
        NewsListPresenter.logger.info("success. NewsCategoryListInfo ,isFromCache = " + isFromCache);
        // The view is read from the presenter on each callback rather than kept here, so a view
        // cleared on the presenter after the request started is seen as null and the result is
        // dropped.
        NewsListView view = presenter.view;
        if ( view == null) {
            return;
        }
        view.showCategories(categoryData);
    }

    @Override
    public void onError(@NonNull AppException err) {

        NewsListPresenter.logger.error(null, err);

       NewsListView view = presenter.view;
        if ( view == null) {
            return;
        }
        view.showLoadCategoryError();
    }

}
