/*
 * Data-free list row marker that reports view type 13.
 */
package app.list.type;

public final class AdType implements ViewType {
    @Override
    public int getViewType() {
        return 13;
    }
}
