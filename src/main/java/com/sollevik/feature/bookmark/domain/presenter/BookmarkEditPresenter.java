/*
 * Forwards the edit screen's two requests, loading the parent folder's details and saving a
 * bookmark, to tasks on the shared TaskExecutor executor. Each task is built with this presenter
 * and the attached view's Context. Without an attached view, both calls return early and nothing
 * is queued.
 */
package com.sollevik.feature.bookmark.domain.presenter;

import android.content.Context;

import bookmarkcontract.BookmarkEditMvpPresenter;
import bookmarkcontract.BookmarkEditView;

import app.bookmark.task.LoadEditTitleTask;
import app.bookmark.task.SaveBookmarkTask;

import app.mvp2.BasePresenter;

import app.lifecycle2.TaskExecutor;

public class BookmarkEditPresenter extends BasePresenter<BookmarkEditView> implements BookmarkEditMvpPresenter {
    @Override
    public final void loadParentFolder(int parentId) {
        BookmarkEditView bookmarkEditView = this.view;
        if (bookmarkEditView == null) {
            return;
        }
        Context context = bookmarkEditView.getContext();
        final LoadEditTitleTask task = new LoadEditTitleTask(this,context,parentId);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public final void saveBookmark(int id, int folderId, String name, String url) {
        BookmarkEditView bookmarkEditView = this.view;
        if (bookmarkEditView == null) {
            return;
        }
        Context context = bookmarkEditView.getContext();
        // The task takes url before name and takes folderId last, an order unlike this method's
        // parameters, so keep that order when editing this call.
        final SaveBookmarkTask task = new SaveBookmarkTask(this,context,id,url,name,folderId);
        TaskExecutor.executor.execute(task);
    }
}
