/*
 * Drives the main bookmark list: each user action from the attached BookmarkView becomes a task
 * run on the shared TaskExecutor executor, and each task receives this presenter. onViewAttached
 * must run before releaseManager, because it is the only place bookmarkManager is set, from the
 * controller instance for the view's Context. Most actions return early when no view is attached.
 * createBookmark needs a view but not its Context, and deleteBookmark queues its task even when
 * there is no view.
 */
package com.sollevik.feature.bookmark.domain.presenter;

import android.content.Context;

import bookmarkcontract.BookmarkMvpPresenter;
import bookmarkcontract.BookmarkView;

import app.bookmark.BookmarkController;

import app.bookmark.task.CreateFolderPresenterTask;
import app.bookmark.task.DeleteBookmarkTask;
import app.bookmark.task.LoadBookmarkCallbackTask;
import app.bookmark.task.LoadBookmarkListTask;
import app.bookmark.task.MultiPurposeTask;
import app.bookmark.task.ValidateMoveTask;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import app.mvp2.BasePresenter;

import app.mvp.MvpView;

import runnable.PresenterRunnable;

import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.TaskExecutor;

/**
 * Extends the raw BasePresenter, so this.view is loosely typed and each method casts it to
 * BookmarkView before use.
 */
public class BookmarkPresenter extends BasePresenter implements BookmarkMvpPresenter {

    /**
     * Only assigned in onViewAttached. releaseManager dereferences it, so it throws
     * NullPointerException if onViewAttached has not run first.
     */
    public BookmarkController bookmarkManager;

    @Override
    public final void loadBookmarks(int folderId) {
        BookmarkView bookmarkView = (BookmarkView) this.view;
        if (bookmarkView == null) {
            return;
        }
        Context context = bookmarkView.getContext();
        final LoadBookmarkCallbackTask task = new LoadBookmarkCallbackTask(this, context, folderId);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public final void onFolderSelected(int folderId) {

    }

    @Override
    public final void removeBookmark(BookmarkInfo bookmark) {
        BookmarkView bookmarkView = (BookmarkView) this.view;
        if (bookmarkView == null) {
            return;
        }
        Context context = bookmarkView.getContext();
        final DeleteBookmarkTask task = new DeleteBookmarkTask(this, context, bookmark);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public final void moveBookmark(BookmarkInfo bookmark, int targetFolderId) {
        BookmarkView bookmarkView = (BookmarkView) this.view;
        if (bookmarkView == null) {
            return;
        }
        Context context = bookmarkView.getContext();
        final ValidateMoveTask task = new ValidateMoveTask(this, context, bookmark, targetFolderId);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public final void renameBookmark(String newName, BookmarkInfo bookmark) {
        BookmarkView bookmarkView = (BookmarkView) this.view;
        if (bookmarkView == null) {
            return;
        }
        Context context = bookmarkView.getContext();
        final MultiPurposeTask task = new MultiPurposeTask(this, context, bookmark, newName, 0);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public final void createBookmark(int folderId, String name) {
        BookmarkView bookmarkView = (BookmarkView) this.view;
        if (bookmarkView == null) {
            return;
        }

        // Unlike the other actions, no Context is passed here, so the view check only decides
        // whether the task is queued at all.
        final CreateFolderPresenterTask task = new CreateFolderPresenterTask(this, name, folderId);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public final void deleteBookmark(int folderId) {
        // Queues LoadBookmarkListTask for folderId without checking for a view. BookmarkActivity
        // calls this to reload the list whenever its search field is empty.
        final LoadBookmarkListTask task = new LoadBookmarkListTask(this, folderId);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public final void onViewAttached(MvpView view) {
        BookmarkView bookmarkView = (BookmarkView) view;
        // Casts without a null or type check, so the attached view must be a non-null
        // BookmarkView; its Context is used to fetch the controller instance.
        bookmarkManager = BookmarkController.getInstance(bookmarkView.getContext());
    }

    @Override
    public final void releaseManager() {
        // Pending removals are undone on the calling thread before the runnable is posted, so they
        // happen ahead of whatever PresenterRunnable then does on the main thread.
        bookmarkManager.undoPendingRemoves();

        MainThreadHandler.post(new PresenterRunnable(this, 1));
    }
}
