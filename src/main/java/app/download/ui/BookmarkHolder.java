/*
 * Pairs a browser tab fragment with one bookmark, holding both in final fields that the
 * constructor sets once.
 */
package app.download.ui;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

public final class BookmarkHolder {
    public final BookmarkInfo bookmark;
    public final WebBrowserTabFragment holder;

    public BookmarkHolder(WebBrowserTabFragment holder, BookmarkInfo bookmark) {
        this.holder = holder;
        this.bookmark = bookmark;
    }
}
