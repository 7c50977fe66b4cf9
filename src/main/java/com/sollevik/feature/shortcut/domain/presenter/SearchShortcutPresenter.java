/*
 * Presenter for shortcut search. onTakeView builds a ShortcutLoader from the view's context, takes
 * the ShortcutStore singleton and creates a navigator around the view. search and addShortcut each
 * queue a background task on TaskExecutor.executor that receives this presenter. Both return
 * silently when attachedView is null.
 */
package com.sollevik.feature.shortcut.domain.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ironsource.ShortcutSearchTask;
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import contract.SearchShortcutContract;
import contract.SearchShortcutView;

import java.util.ArrayList;

import shortcut.ShortcutLoader;

import shortcutmodel.ShortcutItem;

import app.mvp.MvpView;

import navigator.SearchShortcutNavigator;

import app.mvp2.BasePresenter;

import app.shortcut.ShortcutStore;

import task.SearchShortcutTask;

public class SearchShortcutPresenter extends BasePresenter<SearchShortcutView> implements SearchShortcutContract {

    public static final Logger2 logger = Logger2.forClass(SearchShortcutPresenter.class);

    public SearchShortcutNavigator navigator;
    public ShortcutLoader dataSource;
    public ShortcutStore shortcutManager;
    public ArrayList items;

    @Override
    public final void onTakeView(@NonNull SearchShortcutView mvpView) {
        SearchShortcutView resultView = mvpView;
        dataSource = new ShortcutLoader(resultView.getContext());
        shortcutManager = ShortcutStore.getInstance();
        // The view is cast to SearchShortcutActivity, so any other SearchShortcutView
        // implementation throws ClassCastException here.
        navigator = new SearchShortcutNavigator((SearchShortcutActivity) resultView);
    }

    @Override
    public final void addShortcut(ShortcutItem actionTitleInfo) {
        SearchShortcutView view = attachedView;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        // The context is read from the view at call time, not from the one captured in onTakeView.
        SearchShortcutTask task = new SearchShortcutTask(this, actionTitleInfo, context);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public final void search(String text) {
        SearchShortcutView view = attachedView;
        if (view == null) {
            return;
        }

        ShortcutSearchTask task = new ShortcutSearchTask(1, this, text);
        // The search text is passed on unchanged, including an empty string.
        TaskExecutor.executor.execute(task);
    }
}
