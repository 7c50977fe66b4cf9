/*
 * Callback contract extending Presenter that shows items by int position as key-value strings,
 * flags or groups, plus a title.
 */
package app.download.view;

import android.util.SparseArray;

import java.util.ArrayList;

import app.mvp2.Presenter;

public interface SparseListView extends Presenter {

    void showSparseItem(int position, String key, String value);

    void showSparseGroups(int position, SparseArray sparseArray, ArrayList arrayList);

    void showSparseTitle(String title);

    void setSparseFlag(int position, String key, boolean flag);

    /**
     * Takes a SparseArray, two strings, a raw list and a boolean together in one call.
     */
    void showSparseDetail(SparseArray sparseArray, String titleId, String title, ArrayList code, boolean city);

}
