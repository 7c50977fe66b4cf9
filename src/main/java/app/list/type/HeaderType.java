/*
 * Data-free list row marker that reports view type 20.
 */
package app.list.type;

public final class HeaderType implements ViewType {

    @Override
    public int getViewType() {
        return 20;
    }
}
