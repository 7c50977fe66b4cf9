/*
 * Presenter extension for reporting a bookmark search result or an error code.
 */
package bookmark.view;

import app.mvp2.Presenter;

public interface BookmarkSearchView extends Presenter {
    void showSearchResult(int type, int count, String query, String msg);

    void showSearchError(int code);
}
