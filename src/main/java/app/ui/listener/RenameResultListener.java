/*
 * Receives the rename dialog's fragment result for one download task and asks the activity's
 * presenter to rename that task by id. Only the request_rename key is acted on, and the name read
 * from key_name is passed as is, null included.
 */
package app.ui.listener;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.lifecycle2.Logger2;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;

public final class RenameResultListener implements FragmentResultListener {

    /**
     * Both are captured when the listener is registered, so the rename targets the task that was
     * current at that moment.
     */
    public final DownloadTaskVideoPlayerActivity activity;
    public final DownloadTaskData task;

    public RenameResultListener(DownloadTaskVideoPlayerActivity activity, DownloadTaskData task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        DownloadTaskVideoPlayerActivity activity = this.activity;
        DownloadTaskData task = this.task;
        Logger2 logger = DownloadTaskVideoPlayerActivity.LOG;
        if (str.equals("request_rename")) {
            String name = bundle.getString("key_name");
            long taskId = task.id;
            activity.presenterDelegate.getPresenter().renameEntry(taskId, name);
        }
    }
}
