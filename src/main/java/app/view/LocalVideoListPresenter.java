package app.view;

import java.util.ArrayList;

import app.mvp2.Presenter;

/**
 * Presenter of the local video list: loads the list in a sort type and folder, and renames or
 * deletes its files.
 */
public interface LocalVideoListPresenter extends Presenter {

    void showName(String name);

    void showNamedValue(String namedValue, String preference);

    void showResults(ArrayList results);

    void updateItem(int sortType, long folderId);
}
