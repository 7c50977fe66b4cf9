package app.search;

/**
 * Told the name of the search engine picked in the engine popup.
 */
public interface OnSearchEngineChangedListener {
    void onSearchEngineChanged(String engine);
}
