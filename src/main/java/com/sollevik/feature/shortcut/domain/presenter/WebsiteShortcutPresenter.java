/*
 * Presenter for the website-shortcut list. onTakeView sets up a ShortcutLoader from the view's
 * context and the ShortcutStore singleton. loadShortcuts, reloadShortcuts and addWebsiteShortcut
 * each build a different task with the presenter and the attached view's context, then queue it on
 * TaskExecutor.executor. Each of the three returns without doing anything while attachedView is
 * null.
 */
package com.sollevik.feature.shortcut.domain.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.impl.ShortcutPinTask;
import com.ironsource.dj_2;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import contract.WebsiteShortcutContract;
import contract.WebsiteShortcutView;

import shortcut.ShortcutLoader;

import shortcutmodel.ShortcutItem;

import app.mvp.MvpView;

import app.mvp2.BasePresenter;

import app.shortcut.ShortcutStore;

import task.WebsiteShortcutTask;

public class WebsiteShortcutPresenter extends BasePresenter<WebsiteShortcutView> implements WebsiteShortcutContract {
    public ShortcutLoader dataSource;

    public ShortcutStore shortcutManager;

    /**
     * Assigned once, to 0, in the static block at the end of the class.
     */
    public static final int defaultSource;

    @Override
    public final void reloadShortcuts() {
        WebsiteShortcutView view = attachedView;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // A reload queues a dj_2 task, while an initial load uses WebsiteShortcutTask.
        dj_2 task = new dj_2(1, this, context);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public final void loadShortcuts() {
        WebsiteShortcutView view = attachedView;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        WebsiteShortcutTask websiteShortcutTask = new WebsiteShortcutTask(0, this, context);
        TaskExecutor.executor.execute(websiteShortcutTask);
    }

    @Override
    public final void onTakeView(@NonNull WebsiteShortcutView mvpView) {
        WebsiteShortcutView resultView = mvpView;
        dataSource = new ShortcutLoader(resultView.getContext());
        // Unlike the search presenter, no navigator is created here.
        shortcutManager = ShortcutStore.getInstance();
    }

    @Override
    public final void addWebsiteShortcut(ShortcutItem shortcutDisplayInfo) {
        WebsiteShortcutView websiteShortcutView = attachedView;
        if (websiteShortcutView == null) {
            return;
        }
        Context context = websiteShortcutView.getContext();
        // The chosen ShortcutItem travels to the task together with this presenter and the
        // context.
        ShortcutPinTask db = new ShortcutPinTask(this, shortcutDisplayInfo, context, 1);
        TaskExecutor.executor.execute(db);
    }

    static {
        defaultSource = 0;
        Logger2.forClass(WebsiteShortcutPresenter.class);
    }
}
