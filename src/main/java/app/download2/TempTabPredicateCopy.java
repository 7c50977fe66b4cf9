/*
 * Matches TabInfo items whose tabType is 2, the same test as TempTabPredicate.
 */
package app.download2;

import downloadmodel.TabInfo;

import java.util.function.Predicate;

public final class TempTabPredicateCopy implements Predicate
{
    @Override
    public final boolean test(Object item)
    {
        TabInfo tab = (TabInfo) item;
        return tab.tabType == 2;
    }
}
