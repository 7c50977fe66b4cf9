/*
 * Data-free list row marker that reports view type 1.
 */
package app.list.type;

public final class HistoryType implements ViewType {

    @Override
    public int getViewType() {
        return 1;
    }
}
