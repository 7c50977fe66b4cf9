/*
 * Presenter for the top-news view. loadTopNews returns early unless a view with a context is
 * attached, then runs a TopNewsRunnable on the shared TaskExecutor carrying the category id,
 * context and first-load flag. TopNewsPresenterCallback reports results through this presenter's
 * view.
 */
package com.welvelix.thcommon_newsui.domain.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import contract.TopNewsPresenterInterface;
import contract.TopNewsView;

import app.mvp2.BasePresenter;

import news.core.NewsRequestHandle;

import app.newsloader.TopNewsRunnable;

public class TopNewsPresenter extends BasePresenter<TopNewsView> implements TopNewsPresenterInterface {
    public static final Logger2 logger;

    static {
        logger = new Logger2("TopNewsPresenter");
    }

    public NewsRequestHandle newsManager;

    @Override
    public final void loadTopNews(@Nullable String categoryId, boolean isFirst) {
        TopNewsView topNewsView = view;
        if (topNewsView == null) {
            return;
        }

        Context context = topNewsView.getContext();
        if (context == null) {
            return;
        }

        TopNewsRunnable newsRunnable = new TopNewsRunnable(this, categoryId, context, isFirst);
        TaskExecutor.executor.execute(newsRunnable);
    }
}
