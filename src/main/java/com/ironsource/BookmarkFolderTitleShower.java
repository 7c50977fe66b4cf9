package com.ironsource;

import bookmarkcontract.BookmarkChooseView;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkChoosePresenter;

/**
 * A result posted to the main thread as new BookmarkFolderTitleShower(kind, target, argument). Kind 4 shows the folder
 * that LoadBookmarkTask read (null when no row has its id) as the bookmark chooser's title; a
 * detached view gets nothing.
 */
public final class BookmarkFolderTitleShower implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public BookmarkFolderTitleShower(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                BookmarkChooseView view = ((BookmarkChoosePresenter) target).view;
                if (view != null) {
                    view.updateTitle((BookmarkInfo) argument);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
