/*
 * Data-free list row marker that reports view type 5.
 */
package app.list.type;

public final class SearchType implements ViewType {
    @Override
    public int getViewType() {
        return 5;
    }
}
