package app.view;

import com.downloader.db.model.DownloadTaskData;

import app.model.DownloadListResult;

import app.mvp.MvpView;

/**
 * The downloaded list as its presenter and tasks drive it: the list is shown in groups, and the
 * empty group shows when nothing is left.
 */
public interface DownloadGroupView extends MvpView {
    void hideEmptyGroup();

    void showEmptyGroup();

    /** Shows the new name of the download with this id. */
    void showGroupName(long downloadId, String name);

    /** Shows the details of this download (the details dialog). */
    void restoreTask(DownloadTaskData task);

    /** Shows the updated task in its group. */
    void showGroupTask(DownloadTaskData task);

    void setGroupIndex(int groupIndex);

    /** Shows a finished load: the filter counts, the sort type and the rows. */
    void setGroup(DownloadListResult group);

    /** Tells that the new name is taken. */
    void showEntries();

    void refreshGroup();
}
