/*
 * Callback contract extending Presenter for acting on a task by long id: resume, delete, cancel,
 * rename and pause.
 */
package app.download.view;

import app.mvp2.Presenter;

public interface TaskActionView extends Presenter {

    void onResume(long id);

    void onDelete(long id);

    void onCancel(long id);

    void onRename(long id, String newName);

    void onPause(long storageId);
}
