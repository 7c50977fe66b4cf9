/*
 * Accepts a TabInfo whose position is 2, which TabDao.readTab assigns to rows with tab_type 1.
 */
package app.download.retry;

import java.util.function.Predicate;

import downloadmodel.TabInfo;

public final class TabTypeTwoFilter implements Predicate {
  @Override public final boolean test(Object internal) {
    return ((TabInfo) internal).position == 2;
  }
}
