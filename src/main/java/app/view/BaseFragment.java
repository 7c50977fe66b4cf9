package app.view;

import java.util.ArrayList;

import base.DialogParams;

/**
 * View contract for results, a name, and label-value pairs. The result list is a raw ArrayList.
 */
public interface BaseFragment extends DialogParams {

    void showResults(final ArrayList views);

    void updateItem(final int position, final long taskId);

    void showName(final String name);

    void showNamedValue(final String label, final String value);
}
