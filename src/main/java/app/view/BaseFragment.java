/*
 * Presenter contract that takes a raw, untyped ArrayList of results, an update pairing a position
 * with a task id, and a name or label/value pair to show.
 */
package app.view;

import java.util.ArrayList;

import app.mvp2.Presenter;

public interface BaseFragment extends Presenter {

    void showResults(final ArrayList views);

    void updateItem(final int position, final long taskId);

    void showName(final String name);

    void showNamedValue(final String label, final String value);
}
