package weather.view;

import androidx.annotation.NonNull;

import app.mvp2.Presenter;

/**
 * Search contract in which both showResult and onQueryChanged accept only non-null strings.
 */
public interface SearchView extends Presenter {
    void showResult(@NonNull String query, @NonNull String error);
    void onQueryChanged(@NonNull final String query);
}
