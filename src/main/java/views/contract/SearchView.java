package views.contract;

import app.dialog.DialogParams;

import java.util.List;

/**
 * Extends DialogParams; results is a raw List with no checked element type.
 */
public interface SearchView extends DialogParams {
    void showResults(String query, List results);
    void showNoResults();
}
