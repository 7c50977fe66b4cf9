/*
 * Presenter contract for selection state. It clears or sets all selections, and returns the
 * selected ids as a long array and the selected items as a raw list.
 */
package app.view;

import java.util.ArrayList;

import app.mvp2.Presenter;

public interface SelectionView extends Presenter {

    void clearAll();

    long[] getSelectedIds();

    ArrayList getSelectedItems();

    void setAllSelected(final boolean selected);
}
