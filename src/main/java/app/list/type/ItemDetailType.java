package app.list.type;

import androidx.annotation.NonNull;

import downloadmodel.ItemSource;

/**
 * Detail view of an ItemSource. ItemGroupType wraps the same source with type 10.
 */
public final class ItemDetailType implements ViewType {

    public final ItemSource source;

    public ItemDetailType(@NonNull ItemSource source) {
        this.source = source;
    }

    @Override
    public int getViewType() {
        return 9;
    }
}
