/*
 * Presenter for the category list. loadCategories queues a LoadTopNewsRunnable with the view's
 * context on the shared TaskExecutor, and NewsListResponseCallback reports results through this
 * presenter's view.
 */
package com.welvelix.thcommon_newsui.domain.presenter;

import android.content.Context;

import app.newsloader.LoadTopNewsRunnable;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import contract.NewsListPresenterInterface;
import contract.NewsListView;

import app.mvp2.BasePresenter;

import news.core.NewsRequestHandle;

public class NewsListPresenter extends BasePresenter<NewsListView> implements NewsListPresenterInterface {
    public static final Logger2 logger;

    static {
        logger = new Logger2("NewsListPresenter");
    }

    public NewsRequestHandle newsManager;

    @Override
    public final void loadCategories() {
        NewsListView newsListView = view;
        if (newsListView == null) {
            return;
        }

        // Only the view is checked here, so whatever getContext returns, null included, goes to
        // the runnable.
        Context context = newsListView.getContext();
        TaskExecutor.executor.execute(new LoadTopNewsRunnable(this, context));
    }
}
