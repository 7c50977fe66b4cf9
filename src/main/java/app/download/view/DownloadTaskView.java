/*
 * View contract under MvpView that shows one DownloadTaskData, an empty state or a refresh, and
 * exposes a Context.
 */
package app.download.view;

import android.content.Context;

import com.downloader.db.model.DownloadTaskData;

import app.mvp.MvpView;

public interface DownloadTaskView extends MvpView  {

    Context getContext();

    void showTask(DownloadTaskData taskData);

    void showTaskEmpty();

    void refreshTask();

}
