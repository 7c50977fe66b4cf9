/*
 * View contract for a bookmark list screen that shows bookmarks or an empty state, opens a
 * bookmark and hides its loading indicator.
 */
package bookmark.view;

import android.content.Context;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import java.util.ArrayList;

import app.mvp.MvpView;

public interface BookmarkListView extends MvpView {
    void showBookmarks(ArrayList arrayList);

    void openBookmark(BookmarkInfo bookmarkInfo);

    void showEmptyView();

    void hideLoading();

    Context getContext();
}
