package app.list.type;

import androidx.annotation.NonNull;

import news2.NewsArticle;

/**
 * Detail view of a news article. ItemGroupType wraps the same source with type 10.
 */
public final class ItemDetailType implements ViewType {

    public final NewsArticle source;

    public ItemDetailType(@NonNull NewsArticle source) {
        this.source = source;
    }

    @Override
    public int getViewType() {
        return 9;
    }
}
