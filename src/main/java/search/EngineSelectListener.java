package search;

import app.dragselect.ActionCallback;
import app.dragselect.StringConsumer;
import app.prefs.BrowserPrefs;

import com.sollevik.feature.browser.ui.view.SearchEnginLayout;

/**
 * Takes the engine picked in SearchEnginLayout's search engine popup: it is stored as the
 * "search_engine" setting and shown on the layout's engine icon, then the layout's listener hears
 * of the change (onCancel, on which the home screen refreshes its engine icon).
 */
public final class EngineSelectListener implements StringConsumer {
    public final SearchEnginLayout layout;

    public EngineSelectListener(SearchEnginLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void accept(String engine) {
        layout.searchEngine = engine;
        BrowserPrefs.prefs.putString(layout.getContext(), "search_engine", engine);
        layout.updateSearchEngineIcon();
        ActionCallback listener = layout.engineChangeListener;
        if (listener != null) {
            listener.onCancel();
        }
    }
}
