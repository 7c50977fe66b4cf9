/*
 * Background task that moves a bookmark to targetFolderId and posts the outcome to the main
 * thread, as an OptionFlags in an e_2 with the presenter and the constant 1. Websites are moved
 * directly. Folders are first checked so that they never move into themselves or below themselves.
 * A refusal carries the cannot_move_to_subfolder string in tag, with enabled set to false, and no
 * row is changed.
 */
package app.bookmark.task;

import android.content.Context;

import app.bookmark.BookmarkController;
import app.lifecycle2.MainThreadHandler;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

import java.util.Objects;

import downloadmodel.OptionFlags;
import one.browser.video.downloader.web.navigation.R;

public final class ValidateMoveTask implements Runnable {

    public final BookmarkInfo bookmark;
    public final int targetFolderId;
    public final Context context;
    public final BookmarkPresenter presenter;

    public ValidateMoveTask(
            BookmarkPresenter presenter,
            Context context,
            BookmarkInfo bookmark,
            int targetFolderId) {
        this.presenter = presenter;
        this.context = context;
        this.bookmark = bookmark;
        this.targetFolderId = targetFolderId;
    }

    @Override
    public void run() {
        BookmarkController controller = BookmarkController.getInstance(context);
        OptionFlags result;
        int bookmarkId = bookmark.id;
        // Breaking out of this labelled block skips the update and keeps the refusal result.
        validation:
        {
            if (Objects.equals(bookmark.type, "Website")) {
                // A website's parent is changed without any check; more than 0 updated rows counts
                // as success.
                boolean updateResult = controller.dao.updateParentId(bookmark.id, targetFolderId) > 0;
                result = new OptionFlags(updateResult);
            } else {
                // A target of -1 skips the ancestor walk and goes straight to the update; moving a
                // folder onto itself is refused.
                if (bookmarkId == targetFolderId) {
                    String toastMessage = MainThreadHandler.appContext.getString(R.string.cannot_move_to_subfolder);
                    result = new OptionFlags();
                    result.enabled = false;
                    result.tag = toastMessage;
                    break validation;
                }
                if (targetFolderId != -1 && bookmarkId != targetFolderId) {
                    BookmarkInfo moveToBookmark = controller.dao.getBookmarkById(targetFolderId);
                    if (moveToBookmark != null) {
                        // Walk up from the target folder: a folder cannot be moved into one of its own subfolders
                        do {
                            // For example, moving folder 5 into folder 9, where 9 sits in 7 and 7
                            // sits in 5. At 9 the parent is 7; at 7 the parent is 5, which equals
                            // the moved id, so the move is refused.
                            int parentId = moveToBookmark.parentId;
                            if (parentId == bookmarkId) {
                                String toastMessage = MainThreadHandler.appContext.getString(R.string.cannot_move_to_subfolder);
                                result = new OptionFlags();
                                result.enabled = false;
                                result.tag = toastMessage;
                                break validation;
                            }
                            // The walk stops at the first parent id that getBookmarkById cannot
                            // find.
                            moveToBookmark = controller.dao.getBookmarkById(parentId);
                        } while (moveToBookmark != null);
                    }
                }
                boolean updateResult = controller.dao.updateParentId(bookmarkId, targetFolderId) > 0;
                result = new OptionFlags(updateResult);
            }
        }
        MainThreadHandler.post(new com.adjust.sdk.e_2(1, presenter, result));
    }
}
