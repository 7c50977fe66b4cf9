/*
 * The presenter pushes the title and entry list here, reports a failure, a message or a deletion,
 * and reads the screen's Context.
 */
package bookmarkcontract;

import android.content.Context;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import java.util.ArrayList;

import app.mvp.MvpView;

/**
 * The bookmark list screen as its presenter drives it.
 */
public interface BookmarkView extends MvpView {
    void updateTitle(BookmarkInfo bookmark);

    void showBookmarks(ArrayList<BookmarkInfo> bookmarks);

    void onSearchCleared();

    void loadBookmarksForQuery();

    void showMessage(String message);

    Context getContext();

    void showDeletedSnackbar();

    void showFailure();
}
