/*
 * Opens the search engine popup of the given layout when the view this listener is set on is
 * tapped.
 */
package app.browser.ui2;

import android.view.View;

import com.sollevik.feature.browser.ui.view.SearchEnginLayout;

public final class SearchEngineMoreClickListener implements View.OnClickListener {
    public final SearchEnginLayout view;

    public SearchEngineMoreClickListener(SearchEnginLayout view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.showSearchEnginPopup();
    }
}
