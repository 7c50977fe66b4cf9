/*
 * View contract for a bookmark folder screen: opening a bookmark, showing folders or an empty
 * state, hiding loading, a search hint, and search start and end.
 */
package bookmark.view;

import android.content.Context;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import java.util.ArrayList;

import app.mvp.MvpView;

public interface BookmarkFolderView extends MvpView {
    void openBookmark(BookmarkInfo bookmarkInfo);

    void showFolders(ArrayList arrayList);

    void showEmptyView();

    void hideLoading();

    void showSearchHint(String hint);

    Context getContext();

    void onSearchStart();

    void onSearchEnd();
}
