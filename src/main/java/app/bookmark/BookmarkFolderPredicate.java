/*
 * Matches a bookmark whose id equals the stored folder's id. Any tested object that is not a
 * BookmarkInfo makes the cast throw ClassCastException.
 */
package app.bookmark;

import com.sollevik.feature.bookmark.data.entity.BookmarkFolderInfo;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import java.util.function.Predicate;

public final class BookmarkFolderPredicate implements Predicate {
    public final BookmarkFolderInfo folder;

    public BookmarkFolderPredicate(BookmarkFolderInfo folder) {
        this.folder = folder;
    }

    @Override
    public final boolean test(Object obj) {
        return ((BookmarkInfo) obj).id == this.folder.id;
    }
}
