package app.listener;

/**
 * A page that reloads its list in the given sort type; hosts hand the chosen sort type on to it.
 */
public interface SortTypeListener {

    void setSortType(int sortType);
}
