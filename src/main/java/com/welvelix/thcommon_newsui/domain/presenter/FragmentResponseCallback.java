/*
 * Turns the outcome of a news-list load into calls on the presenter's view. A success hands the
 * loaded data to onNewsLoaded, and a failure shows the empty state. Both methods log the cache
 * flag, and both do nothing when the presenter has no view or the view has no context.
 */
package com.welvelix.thcommon_newsui.domain.presenter;

import androidx.annotation.NonNull;

import app.logging.DebugLog;

import error.NewsNetworkError;
import error.NewsResponseError;

import news2.NewsListData;

public final class FragmentResponseCallback {
    public final NewsListFragmentPresenter presenter;

    public FragmentResponseCallback(NewsListFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onResponseError(@NonNull NewsResponseError error, boolean isLoadFromCache) {
        DebugLog.log("onResponseError. isFromCache =  ", isLoadFromCache, NewsListFragmentPresenter.logger);
        if (presenter.view != null && presenter.view.getContext() != null) {
            boolean isUpdate = false;
            // Only NewsNetworkError and its subclasses set the flag, so every other
            // NewsResponseError shows the empty state with false.
            if(error instanceof NewsNetworkError){
                isUpdate = true;
            }
            presenter.view.showEmptyState(isUpdate);
        }

    }

    public final void onResponseSuccess(@NonNull NewsListData info, boolean isLoadFromCache) {
        DebugLog.log("onResponseSuccess. isFromCache =  ", isLoadFromCache, NewsListFragmentPresenter.logger);
        if (presenter.view != null && presenter.view.getContext() != null) {
            presenter.view.onNewsLoaded(info);
        }
    }
}
