/*
 * Presenter contract for task selection: single tasks, arrays of selected ids, select-all,
 * deselect-all and removal. handleSelection is its only method returning a value, a boolean for a
 * given PermissionRequester.
 */
package app.view;

import app.permission.PermissionRequester;

import com.downloader.db.model.DownloadTaskData;

import app.mvp2.Presenter;

public interface ControlsHandler extends Presenter {

    void showEmptySelection();

    void showSelectedTask(final DownloadTaskData selectedTask);

    void showSelected(final long[] selected);

    void clearSelected(final long[] selected);

    void selectAll();

    boolean handleSelection(final PermissionRequester itemId);

    void deselectAll();

    void removeSelected(final long[] selected);
}
