/*
 * MvpView for a search box. It can show the box with an optional hint and an iconified flag, set
 * hint text, show or clear results, hide the box, and set an integer state with an enable flag.
 */
package app.view2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.MvpView;

public interface SearchView extends MvpView {
    void clearResults();

    void showSearch(@Nullable String queryHint, boolean iconified);

    void showSearchHint(@NonNull String hint);

    void setSearchState(int state, boolean enable);

    Context getContext();

    void hideSearch();

    void showSearchResult(@NonNull String result);
}
