/*
 * Data-free list row marker that reports view type 7.
 */
package app.list.type;

public final class ShortcutType implements ViewType {

    @Override
    public int getViewType() {
        return 7;
    }
}
