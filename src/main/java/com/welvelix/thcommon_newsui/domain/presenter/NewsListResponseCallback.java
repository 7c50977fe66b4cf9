/*
 * Reports the category load result to the NewsListPresenter's view: categories go to
 * showCategories, and an error is logged and turned into showLoadCategoryError. It checks only
 * that a view exists, not that the view has a context.
 */
package com.welvelix.thcommon_newsui.domain.presenter;

import androidx.annotation.NonNull;

import app.logging.DebugLog;

import error.NewsResponseError;

import news2.CategoryData;

public final class NewsListResponseCallback {
    public final NewsListPresenter presenter;

    public NewsListResponseCallback(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onCategoriesSuccess(@NonNull CategoryData info, boolean isLoadFromCache) {
        DebugLog.log("success. NewsCategoryListInfo ,isFromCache = ", isLoadFromCache, NewsListPresenter.logger);
        if (presenter.view != null) {
            presenter.view.showCategories(info);
        }
    }

    public final void onCategoryError(@NonNull NewsResponseError error) {
        // Logs the error with no message text.
        NewsListPresenter.logger.error(null, error);
        if (presenter.view != null) {
            presenter.view.showLoadCategoryError();
        }
    }
}
