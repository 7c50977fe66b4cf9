/*
 * Data-free list row marker that reports view type 0.
 */
package app.list.type;

public final class BookmarkType implements ViewType {

    @Override public int getViewType() {
        return 0;
    }

}
