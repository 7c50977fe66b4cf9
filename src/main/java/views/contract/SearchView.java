package views.contract;

import app.mvp2.Presenter;

import java.util.List;

/**
 * Extends Presenter; results is a raw List with no checked element type.
 */
public interface SearchView extends Presenter {
    void showResults(String query, List results);
    void showNoResults();
}
