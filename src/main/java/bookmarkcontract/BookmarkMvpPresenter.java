/*
 * Each action is addressed by a folder id or a BookmarkInfo entry; releaseManager is the one call
 * that takes neither.
 */
package bookmarkcontract;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import app.mvp2.Presenter;

/**
 * What the bookmark list screen asks of its presenter.
 */
public interface BookmarkMvpPresenter extends Presenter {
    void loadBookmarks(int folderId);

    void onFolderSelected(int folderId);

    void removeBookmark(BookmarkInfo bookmark);

    void moveBookmark(BookmarkInfo bookmark, int targetFolderId);

    void renameBookmark(String newName, BookmarkInfo bookmark);

    void createBookmark(int folderId, String name);

    void deleteBookmark(int folderId);

    void releaseManager();
}
