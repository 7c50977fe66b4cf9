/*
 * Matches list items that are a NotificationItem, BoostItem or CleanItem; TopNewsCallback strips
 * these from homeItems before it adds new articles.
 */
package app.browser.task;

import app.listitem.BoostItem;
import app.listitem.CleanItem;
import app.listitem.ListItem;
import app.listitem.NotificationItem;

import java.util.function.Predicate;

public final class NewsPlaceholderFilterAlt implements Predicate
{
    @Override
    public final boolean test(Object o)
    {
        ListItem item = (ListItem)o;
        return (item instanceof NotificationItem) ||
                (item instanceof BoostItem) ||
                (item instanceof CleanItem);
    }
}
