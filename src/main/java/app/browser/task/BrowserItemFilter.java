/*
 * Predicate that keeps only detail and group list items; each element is cast to ViewType first,
 * so an element of another type throws ClassCastException.
 */
package app.browser.task;

import app.lifecycle2.Logger2;
import app.list.type.ItemDetailType;
import app.list.type.ItemGroupType;
import app.list.type.ViewType;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import java.util.function.Predicate;

public final class BrowserItemFilter implements Predicate {
    @Override
    public final boolean test(Object item) {
        ViewType borderView = (ViewType) item;
        Logger2 LOG = WebBrowserTabPresenter.LOG;
        // A null item passes the cast but fails both instanceof checks, so it returns false.
        return borderView instanceof ItemDetailType || borderView instanceof ItemGroupType;
    }
}
