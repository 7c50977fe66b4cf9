/*
 * Matches a bookmark whose id equals the stored bookmark's id, so it finds an entry in a list by
 * id alone.
 */
package app.bookmark;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import java.util.function.Predicate;

public final class BookmarkPredicate implements Predicate {
    public final BookmarkInfo bookmark;

    public BookmarkPredicate(BookmarkInfo bookmark) {
        this.bookmark = bookmark;
    }

    @Override
    public final boolean test(Object obj) {
        return ((BookmarkInfo) obj).id == this.bookmark.id;
    }
}
