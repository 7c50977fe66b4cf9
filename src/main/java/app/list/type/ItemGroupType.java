package app.list.type;

import androidx.annotation.NonNull;

import news2.NewsArticle;

/**
 * Group view of a news article. ItemDetailType wraps the same source with type 9.
 */
public final class ItemGroupType implements ViewType {

    public final NewsArticle source;

    public ItemGroupType(@NonNull NewsArticle source) {
        this.source = source;
    }

    @Override
    public int getViewType() {
        return 10;
    }
}
