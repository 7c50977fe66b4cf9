/*
 * MVP view contract for results: categories keyed by int in a SparseArray, an empty state, a retry
 * state, and a selection given as an item list plus the set of selected keys.
 */
package ui.views;

import android.content.Context;
import android.util.SparseArray;
import java.util.ArrayList;
import java.util.HashSet;
import junk.JunkCategoryInfo;
import app.mvp.MvpView;

public interface ResultsView extends MvpView {

    Context getContext();

    void showIndexedItems(final SparseArray<JunkCategoryInfo> map);

    void showEmpty();

    void showRetry();

    void showSelection(final ArrayList items, final HashSet selectedUniqueKeys);
}
