/*
 * Data-free list row marker that reports view type 12.
 */
package app.list.type;

public final class DividerType implements ViewType {
    @Override
    public int getViewType() {
        return 12;
    }
}
