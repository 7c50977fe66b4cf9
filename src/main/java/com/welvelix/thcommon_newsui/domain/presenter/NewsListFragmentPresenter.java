/*
 * Presenter for a news-list fragment view. loadNewsList checks that a view with a context is
 * attached, then hands the source, category and first-load flag to a FragmentNewsRunnable on the
 * shared TaskExecutor, so the caller returns at once.
 */
package com.welvelix.thcommon_newsui.domain.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import contract.NewsListFragmentPresenterInterface;
import contract.NewsListFragmentView;

import app.mvp2.BasePresenter;

import news.core.NewsRequestHandle;

import app.newsloader.FragmentNewsRunnable;

public class NewsListFragmentPresenter extends BasePresenter<NewsListFragmentView> implements NewsListFragmentPresenterInterface {
    public static final Logger2 logger = new Logger2("NewsListFragmentPresenter");
    public NewsRequestHandle newsManager;

    @Override
    public final void loadNewsList(@Nullable String source, String categoryId, boolean isFirst) {
        // Reads view once into a local, so the null check and the later getContext call use the
        // same reference.
        NewsListFragmentView newsListFragmentView = view;
        if (newsListFragmentView == null) {
            return;
        }
        Context context = newsListFragmentView.getContext();
        if (context == null) {
            return;
        }

        FragmentNewsRunnable newsRunnable = new FragmentNewsRunnable(this, source, categoryId, context, isFirst);
        TaskExecutor.executor.execute(newsRunnable);
    }
}
