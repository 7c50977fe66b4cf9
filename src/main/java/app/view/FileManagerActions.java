package app.view;

import java.util.ArrayList;

import app.mvp2.Presenter;

/**
 * Presenter contract of the file manager screen (FileManagerPresenter, bound by
 * FileManagerActivity): the selection of its download cards.
 */
public interface FileManagerActions extends Presenter {
    void clearAll();

    ArrayList getSelectedItems();

    void setAllSelected(boolean isClear);

    long[] getSelectedIds();
}
