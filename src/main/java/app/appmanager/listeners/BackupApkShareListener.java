/*
 * Shares a backup APK from its options sheet. After logging an analytics event, it checks that the
 * file at filePath still exists and shows a short toast if it does not. Otherwise it opens a
 * chooser with an ACTION_SEND intent that carries a Uri for the file. The sheet is dismissed in
 * both cases.
 */
package app.appmanager.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.analytics.EventTracker;
import app.util.SystemUtils;

import com.belrovio.appmanager.ui.activity.AppBackupManagerActivity;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;

public final class BackupApkShareListener implements View.OnClickListener {
    public final AppBackupManagerActivity.BackupApkOptionsSheet sheet;
    public final AppBackupManagerActivity activity;
    public final String filePath;

    public BackupApkShareListener(AppBackupManagerActivity.BackupApkOptionsSheet sheet,
                                  AppBackupManagerActivity activity,
                                  String filePath) {
        this.sheet = sheet;
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.getInstance().trackEvent("CLK_AM_BackupManager_Share_APK", null);

        Context context = activity;
        File apkFile = new File(filePath);
        // Checking existence first means a missing file produces a toast instead of a share intent
        // pointing at nothing.
        if (!apkFile.exists()) {
            Toast.makeText(context, R.string.hint_backup_file_not_exist, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // SystemUtils.getFileUri turns the File into the Uri that the receiving app gets
            // through EXTRA_STREAM.
            Uri fileUri = SystemUtils.getFileUri(context, apkFile);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.setType("*/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant gives the receiving app temporary read access to the Uri when it is a
            // content URI owned by this app.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.title_backup_share_apk)));
        }
        sheet.dismiss();
    }
}
