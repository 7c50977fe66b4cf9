/*
 * View contract to show a DownloadTaskData task, show or dismiss a removed state, and supply a
 * Context.
 */
package app.view;

import android.content.Context;

import com.downloader.db.model.DownloadTaskData;

import app.mvp.MvpView;

public interface DownloadView2 extends MvpView {

    void showRemoved();

    void dismissRemoved();

    Context getContext();

    void showTask(final DownloadTaskData downloadTask);
}
