/*
 * Tests a TabInfo for position 2; passing any other object type throws ClassCastException.
 */
package app.download.retry;

import java.util.function.Predicate;

import downloadmodel.TabInfo;

public final class TabTypeTwoPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((TabInfo) obj).position == 2;
    }
}
