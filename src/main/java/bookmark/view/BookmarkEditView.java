/*
 * Callback contract, extending Presenter, for bookmark edits: folder choice, update, position
 * change, clearing the selection, deletion, rename, and reporting messages or errors.
 */
package bookmark.view;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import app.mvp2.Presenter;

public interface BookmarkEditView extends Presenter {
    void onFolderSelected(int position);

    void onBookmarkUpdated(BookmarkInfo bookmarkInfo, int position);

    void onPositionChanged(int position);

    void clearSelection();

    void onBookmarkDeleted(BookmarkInfo bookmarkInfo);

    void onBookmarkRenamed(String str, BookmarkInfo bookmarkInfo);

    void showMessage(int code, String msg);

    void showError(int code);
}
