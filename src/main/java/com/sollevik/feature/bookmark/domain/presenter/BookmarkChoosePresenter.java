/*
 * Turns folder-picker requests from the attached view into background work. Each method reads the
 * view's Context, builds a task that carries this presenter and the request's ids or name, and
 * hands it to the shared TaskExecutor executor. When no view is attached, every method returns
 * without doing anything, so calls made before attach or after detach are dropped rather than
 * queued.
 */
package com.sollevik.feature.bookmark.domain.presenter;

import android.content.Context;

import bookmarkcontract.BookmarkChooseMvpPresenter;
import bookmarkcontract.BookmarkChooseView;

import app.bookmark.task.CreateFolderTask;
import app.bookmark.task.LoadBookmarkTask;
import app.bookmark.task.LoadFolderChildrenTask;

import app.mvp2.BasePresenter;

import app.lifecycle2.TaskExecutor;

public class BookmarkChoosePresenter extends BasePresenter<BookmarkChooseView> implements BookmarkChooseMvpPresenter {
    @Override
    public final void loadFolder(int folderId) {
        BookmarkChooseView bookmarkChooseView = this.view;
        if (bookmarkChooseView == null) {
            return;
        }
        Context context = bookmarkChooseView.getContext();
        final LoadBookmarkTask task = new LoadBookmarkTask(this,context,folderId);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public final void moveBookmarks(int folderId, int hideFolderId) {
        BookmarkChooseView bookmarkChooseView = this.view;
        if (bookmarkChooseView == null) {
            return;
        }
        Context context = bookmarkChooseView.getContext();
        final LoadFolderChildrenTask task = new LoadFolderChildrenTask(this,context,folderId,hideFolderId);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public final void createFolder(int parentId, String name) {
        BookmarkChooseView bookmarkChooseView = this.view;
        if (bookmarkChooseView == null) {
            return;
        }
        Context context = bookmarkChooseView.getContext();
        final CreateFolderTask task = new CreateFolderTask(this,name,parentId,context);
        TaskExecutor.executor.execute(task);
    }
}
