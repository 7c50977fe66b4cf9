/*
 * Presents a folder list of local videos. setCode starts a LocalVideoFolderLoader on the shared
 * TaskExecutor once a view with a context is attached. The static helpers read a DownloadSummary
 * to pick a folder path and to test its name.
 */
package com.sollevik.feature.browser.ui.presenter;

import android.os.Environment;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import app.view.FolderListPresenter;
import app.view.FolderListView;
import downloadmodel.DownloadSummary;
import app.download.ui.LocalVideoFolderLoader;
import app.mvp2.BasePresenter;
import app.mvp.MvpView;

public class AllLocalVideoFolderListPresenter extends BasePresenter implements FolderListPresenter {
    public static final Logger2 logger = Logger2.forClass(AllLocalVideoFolderListPresenter.class);

    @Override
    public final void onViewAttached(MvpView view) {
        // The cast throws ClassCastException for a view that is not a FolderListView; nothing is
        // stored.
        FolderListView folderView = (FolderListView) view;
    }

    @Override
    public final void setCode(int code) {
        // With no view, or a view without a context, the request is dropped silently.
        if (this.view != null && ((FolderListView) this.view).getContext() != null) {
            LocalVideoFolderLoader loader = new LocalVideoFolderLoader(this, code, 1);
            TaskExecutor.executor.execute(loader);
        }
    }

    /**
     * A non-null name wins. Otherwise a label's part before its last slash is used, so
     * /sdcard/Movies/a.mp4 gives /sdcard/Movies. A label with no slash, or both fields null, falls
     * back to the external storage root.
     */
    public static String resolveFolderPath(DownloadSummary summary) {
        String folderPath;
        if (summary.name == null && summary.label != null) {
            folderPath = summary.label;
            if (-1 != folderPath.lastIndexOf('/')) {
                return folderPath.substring(0, folderPath.lastIndexOf('/'));
            }
        } else if (summary.name != null) {
            return summary.name;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void checkFolderName(DownloadSummary summary) {
        if(summary.name != null && summary.name.equals("Camera"))
        {
            return ;
        }
        else if(summary.name != null && !summary.name.equals("Screenshots"))
        {
            return ;
        }
    }
}
