/*
 * Matches the ad, divider and tab placeholder items that TopNewsLoadListener strips from the home
 * list before adding fresh articles.
 */
package app.browser.task;

import java.util.function.Predicate;

import app.list.type.AdType;
import app.list.type.DividerType;
import app.list.type.TabType;
import app.list.type.ViewType;

public final class NewsItemFilter implements Predicate {

  public final boolean test(Object obj) {
    ViewType item = (ViewType) obj;
    return item instanceof AdType || item instanceof DividerType || item instanceof TabType;
  }
}
