/*
 * Predicate that keeps the folder it was built with and matches any bookmark whose id equals that
 * folder's id, compared with ==.
 */
package app.bookmark;

import com.sollevik.feature.bookmark.data.entity.BookmarkFolderInfo;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import java.util.function.Predicate;

public final class BookmarkInFolderPredicate implements Predicate<BookmarkInfo> {
    public final BookmarkFolderInfo folder;
    
    public BookmarkInFolderPredicate(BookmarkFolderInfo folder) {
        this.folder = folder;
    }
    
    @Override
    public final boolean test(BookmarkInfo bookmark) {
        return bookmark.id == folder.id;
    }
}
