/*
 * Callback contract extending Presenter that toggles selection and returns the current selection
 * both as long ids and as a raw list.
 */
package app.download.view;

import java.util.ArrayList;

import app.mvp2.Presenter;

public interface SelectionStateView extends Presenter {

    void setSelectionActive(boolean active);

    void showSelectionState();

    long[] selectedIds();

    ArrayList selectedItems();
}
