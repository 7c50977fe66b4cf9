/*
 * Dialog button handler that records a delete-APK analytics event. It then queues a background
 * task on TaskExecutor.EXECUTOR, built from the activity's presenter and the file path. The which
 * argument is ignored, so any button wired to this listener takes the same path.
 */
package app.appmanager.listeners;

import android.content.DialogInterface;

import app.analytics.EventTracker;
import app.lifecycle2.TaskExecutor;

import com.belrovio.appmanager.ui.activity.AppBackupManagerActivity;
import com.belrovio.appmanager.ui.presenter.AppBackupManagerPresenter;
import com.ironsource.uj_2;

public final class BackupApkDeleteListener implements DialogInterface.OnClickListener {
    public final AppBackupManagerActivity activity;
    public final String filePath;

    public BackupApkDeleteListener(AppBackupManagerActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventTracker.getInstance().trackEvent("CLK_AM_BackupManager_Delete_APK", null);

        // The presenter is fetched on the calling thread before the task is queued, so the task
        // receives that instance.
        AppBackupManagerPresenter presenter = activity.presenterHolder.get();
        // onClick returns right after queuing the task and does not wait for it to run.
        TaskExecutor.EXECUTOR.execute(new uj_2(1, presenter, filePath));
    }
}
