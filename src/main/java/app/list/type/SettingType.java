/*
 * Data-free list row marker that reports view type 8.
 */
package app.list.type;

public final class SettingType implements ViewType {
    @Override
    public int getViewType() {
        return 8;
    }
}
