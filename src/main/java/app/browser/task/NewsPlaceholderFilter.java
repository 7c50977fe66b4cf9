/*
 * Matches ad, divider and tab items; TopNewsLoadListener uses it to strip these placeholders from
 * the news list, with the same test NewsItemFilter applies to the home list.
 */
package app.browser.task;

import java.util.function.Predicate;

import app.list.type.AdType;
import app.list.type.DividerType;
import app.list.type.TabType;
import app.list.type.ViewType;

public final class NewsPlaceholderFilter implements Predicate {

  public final boolean test(Object obj) {
    ViewType item = (ViewType) obj;
    return item instanceof AdType || item instanceof DividerType || item instanceof TabType;
  }
}
