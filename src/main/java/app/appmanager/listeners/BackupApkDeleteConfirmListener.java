/*
 * Handles the delete option in a backup APK's options sheet. It shows a confirmation dialog for
 * that backup and then closes the sheet. No file is touched here.
 */
package app.appmanager.listeners;

import android.view.View;

import com.belrovio.appmanager.model.BackupApk;
import com.belrovio.appmanager.ui.activity.AppBackupManagerActivity;

public final class BackupApkDeleteConfirmListener implements View.OnClickListener {
    public final AppBackupManagerActivity.BackupApkOptionsSheet sheet;
    public final BackupApk backupApk;
    public final AppBackupManagerActivity activity;

    public BackupApkDeleteConfirmListener(AppBackupManagerActivity.BackupApkOptionsSheet sheet,
                                          BackupApk backupApk,
                                          AppBackupManagerActivity activity) {
        this.sheet = sheet;
        this.backupApk = backupApk;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is built for this BackupApk and shown through the activity under the tag
        // "delete_confirm_dialog".
        AppBackupManagerActivity.DeleteConfirmDialogFragment.newInstance(backupApk)
                .showDialogInActivity(activity, "delete_confirm_dialog");
        sheet.dismiss();
    }
}
