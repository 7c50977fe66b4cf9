/*
 * Callback contract extending Presenter for selecting download tasks: bulk calls take arrays of
 * long ids, one call shows a DownloadTaskData, and canSelectTask consults a
 * RuntimePermissionHelper.
 */
package app.download.view;

import com.downloader.db.model.DownloadTaskData;

import app.mvp2.Presenter;
import permission2.RuntimePermissionHelper;

public interface TaskSelectionView extends Presenter {

    void showSelectedTask(DownloadTaskData taskData);

    void clearSelectedTasks();

    void showSelectionMenu();

    void hideSelectionMenu();

    void selectTasks(long[] taskIds);

    void toggleTasks(long[] taskIds);

    /**
     * The only member here that returns a value: a boolean decided with the given permission
     * helper.
     */
    boolean canSelectTask(RuntimePermissionHelper permissionHelper);

    void deselectTasks(long[] taskIds);

    /** What app.callback.DispatchingListener registers as; nothing calls a member of it. */
    interface Listener {
    }
}
