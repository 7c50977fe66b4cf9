/*
 * Accepts list items that are ActionItem or PromoItem instances. Any other item fails, a null
 * argument fails, and a non-ListItem argument throws ClassCastException.
 */
package app.browser.task;

import java.util.function.Predicate;

import app.listitem.ActionItem;
import app.listitem.ListItem;
import app.listitem.PromoItem;
import app.lifecycle2.Logger2;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

public final class MediaTypePredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        ListItem listItem = (ListItem) obj;
        Logger2 logger2 = WebBrowserTabPresenter.LOG;
        return (listItem instanceof ActionItem) || (listItem instanceof PromoItem);
    }
}
