/*
 * Predicate that matches a bookmark whose id equals the id of the bookmark it was built with,
 * compared with ==.
 */
package app.bookmark;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import java.util.function.Predicate;

public final class BookmarkEqualsPredicate implements Predicate<BookmarkInfo> {
    public final BookmarkInfo bookmark;
    
    public BookmarkEqualsPredicate(BookmarkInfo bookmark) {
        this.bookmark = bookmark;
    }
    
    @Override
    public final boolean test(BookmarkInfo other) {
        return other.id == bookmark.id;
    }
}
