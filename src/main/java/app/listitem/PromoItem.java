/*
 * List row of type PROMO (10). It carries the non-null NewsArticle passed in, kept in the field
 * named listener.
 */
package app.listitem;

import androidx.annotation.NonNull;

import news2.NewsArticle;

public final class PromoItem implements ListItem{
    public final NewsArticle listener;

    public PromoItem(@NonNull NewsArticle article) {
        this.listener = article;
    }

    @Override
    public final int getItemType() {
        return 10;
    }
}
