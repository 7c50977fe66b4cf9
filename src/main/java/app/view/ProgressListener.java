/*
 * View contract for a task group: setting or naming a group, showing or restoring a
 * DownloadTaskData task, and showing or hiding the empty-group state. It also covers dismissing,
 * selecting a position, refreshing and supplying a Context.
 */
package app.view;

import android.content.Context;

import com.downloader.db.model.DownloadTaskData;

import downloadmodel.ItemProgress;

import app.mvp.MvpView;

public interface ProgressListener extends MvpView {

    void setGroup(final ItemProgress newGroup);

    void showGroupName(final long newGroup, final String name);

    void restoreTask(final DownloadTaskData task);

    void showEmptyGroup();

    void hideEmptyGroup();

    void dismissGroup();

    void setGroupIndex(final int position);

    void showGroupTask(final DownloadTaskData task);

    Context getContext();

    void refreshGroup();
}
