/*
 * Data-free list row marker that reports view type 11.
 */
package app.list.type;

public final class TabType implements ViewType {

    @Override
    public int getViewType() {
        return 11;
    }
}
