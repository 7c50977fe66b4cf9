package searchengine;

import app.dragselect.StringConsumer;
import app.prefs.BrowserPrefs;

import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;

/**
 * Takes the engine picked in the URL editor's search engine popup: it is stored as the
 * "search_engine" setting, then shown on the editor's engine icon.
 */
public final class SearchEngineSelectedListener implements StringConsumer {
    public final WebBrowserEditUrlActivity activity;

    public SearchEngineSelectedListener(WebBrowserEditUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(String searchEngine) {
        BrowserPrefs.prefs.putString(activity, "search_engine", searchEngine);
        activity.setSearchEngineIcon(searchEngine);
    }
}
