/*
 * Runnable that does one of four database jobs chosen by type and posts any UI follow-up to the
 * main thread through MainThreadRunner. LoadDownloadRunnable runs it on BackgroundExecutor. Type 0
 * loads a download record for the main activity, type 1 builds a file Uri list for the photo view,
 * and type 2 renames a browser tab in the database and in memory. Any other type marks a download
 * as opened and notifies a listener. The constructor used decides which casts in run are valid.
 */
package app.ui.listener3;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import downloadmodel.TabInfo;
import app.dispatch4.ActionRunnable7;
import app.tasks5.ActionRunnable;
import app.callback2.ListenerAdapter;
import app.download.tasks.DownloadManager2;
import app.download2.TabController;
import app.download.view.DownloadTaskView;
import app.file2.AppUtils;
import app.log2.MainThreadRunner;
import app.mvp2.BasePresenter;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.presenter.DownloadTaskPhotoViewPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.locks.Lock;

/**
 * Background work; {@code type} selects which task runs.
 */
public final class BackgroundTask implements Runnable {

    public final int type;

    public final Object target;

    public final Object argument;

    /**
     * Download task id for types 0, 1 and 3, or the tab row id for type 2.
     */
    public final long id;

    /**
     * Sets type 0, the lookup of a download record for the main activity.
     */
    public BackgroundTask(MainActivity mainActivity, DownloadManager2 downloadManager2, long taskId) {

        type = 0;

        Object obj = mainActivity;
        this.target = obj;
        this.argument = downloadManager2;
        this.id = taskId;
    }

    /**
     * Sets type 3, which falls to run's default branch.
     */
    public BackgroundTask(DownloadManager2 downloadManager2, long taskId, ListenerAdapter listenerAdapter) {
        this.type = 3;
        this.argument = downloadManager2;
        this.id = taskId;
        this.target = listenerAdapter;
    }

    /**
     * The type comes from urlRequestId: 1 expects a photo-view presenter with a DownloadTaskView
     * as the object, and 2 expects a tab presenter with the new title as the object.
     */
    public BackgroundTask(BasePresenter basePresenter, long title, Object id, int urlRequestId) {
        this.type = urlRequestId;
        this.target = basePresenter;
        this.id = title;
        this.argument = id;

    }

    @Override
    public final void run() {

        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                long j = this.id;
                DownloadManager2 downloadManager2 = (DownloadManager2) this.argument;
                mainActivity.getClass();
                // The record is read on the running thread; an unknown id gives null and nothing
                // is posted.
                DownloadTaskData data = downloadManager2.taskDao.get(j);
                if (data != null) {
                    MainThreadRunner.post(new ActionRunnable7(6, mainActivity, data));
                }
                break;

            case 1: {
                DownloadTaskPhotoViewPresenter downloadTaskPhotoViewPresenter = (DownloadTaskPhotoViewPresenter) this.target;
                downloadTaskPhotoViewPresenter.getClass();
                // When the record is missing the list stays empty, but it is still posted, so the
                // view gets a result either way: empty or with one Uri.
                ArrayList arrayList = new ArrayList();
                DownloadTaskData taskData = downloadTaskPhotoViewPresenter.downloadManager.taskDao.get(this.id);
                DownloadTaskView downloadTaskView = (DownloadTaskView) this.argument;
                if (taskData != null) {
                    File file = new File(taskData.fileName);
                    arrayList.add(AppUtils.getFileUri(downloadTaskView.getContext(), file));
                }
                MainThreadRunner.post(new ActionRunnable7(12, arrayList, downloadTaskView));
                break;
            }

            case 2: {
                // A presenter with no tab controller skips the update without error.
                TabController repository = ((WebBrowserTabPresenter) this.target).tabController;
                if (repository != null) {
                    SQLiteDatabase writableDatabase = repository.tabDatabase.dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();

                    contentValues.put("title", (String) this.argument);


                    // Updates the row whose _id equals the id, passed as a bound argument; an
                    // unknown id changes no row.
                    writableDatabase.update("tab", contentValues,
                            "_id = ? ",
                            new String[]{String.valueOf(this.id)});

                    // After the database write, the in-memory tab is renamed under the
                    // controller's write lock, which is released in finally so an exception cannot
                    // leave it held.
                    Lock writeLock = repository.writeLock;
                    writeLock.lock();
                    try {
                        TabInfo findTab = repository.findTab(this.id);
                        if (findTab != null) {
                            findTab.title = (String) this.argument;
                        }

                    } finally {
                        writeLock.unlock();
                    }

                }
                break;
            }


            default: {
                DownloadManager2 downloadManager = (DownloadManager2) this.argument;
                // The task is marked as opened even when there is no callback; a callback, if
                // present, is then notified on the main thread.
                downloadManager.taskDao.updateOpened(this.id, true);
                DownloadManager2.Callback callback = (DownloadManager2.Callback) this.target;
                if (callback != null) {
                    MainThreadRunner.post(new ActionRunnable(((ListenerAdapter) callback), 1));
                }
            }
        }
    }
}
