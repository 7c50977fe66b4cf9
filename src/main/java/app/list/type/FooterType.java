/*
 * Data-free list row marker that reports view type 21.
 */
package app.list.type;

public final class FooterType implements ViewType {
    @Override
    public int getViewType() {
        return 21;
    }
}
