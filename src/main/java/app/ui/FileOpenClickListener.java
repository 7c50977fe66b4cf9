/*
 * Opens a recent file when its row is clicked, choosing the handler by the path's extension or
 * MIME type. Group-of-four extensions open AudioPlayerDialog and group-of-five extensions open
 * ThVideoViewActivity. APK files go to the activity's path dialog, and everything else goes to an
 * external ACTION_VIEW intent. host is read from the adapter at click time, and nothing happens
 * while it is null.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ads.mediation.AdManager;
import app.lock.AdHelper;
import app.callback.FileManagerHolder;
import app.dialog2.AudioPlayerDialog;
import app.lifecycle2.Logger2;
import app.media2.DownloadFileUtils;
import app.file2.FileUtils;
import app.util.SystemUtils;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.common.UriData;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;

public final class FileOpenClickListener implements View.OnClickListener {
    public final CleanAdapter adapter;

    public final String path;

    public FileOpenClickListener(CleanAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {
        FileManagerHolder holder = this.adapter.host;
        if(holder != null) {
            FileManagerActivity activity = holder.activity;
            String path = this.path;
            // The group-of-four check runs first, so it wins if a path matches both extension
            // groups.
            if(DownloadFileUtils.isInGroupOfFourExtensions(path)) {
                AudioPlayerDialog dialog = AudioPlayerDialog.newInstance(path);
                dialog.showSafely(activity, "AudioPlayerDialogFragment");
            } else if(DownloadFileUtils.isInGroupOfFiveExtensions(path)) {
                Intent intent = new Intent(activity, ThVideoViewActivity.class);
                UriData data = new UriData(Uri.fromFile(new File(path)));
                intent.putExtra("url_data", data);
                activity.startActivity(intent);
            } else {
                File file = new File(path);
                // The MIME type is derived from the file name alone, not from the file's content.
                String mimeType = FileUtils.getMimeType(file.getName());
                Uri uri = SystemUtils.getFileUri(activity, file);
                // APK files never reach the external viewer, and the Uri computed above goes
                // unused for them.
                if(mimeType.equals("application/vnd.android.package-archive")) {
                    Logger2 log = FileManagerActivity.LOG;
                    activity.showPathDialog(activity, path);
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri, mimeType);
                    // This lets the receiving app read the Uri
                    // from getFileUri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // resolveActivity checks for a handler before launching. The catch still
                    // covers a launch that fails anyway, and both failure paths show the same
                    // toast.
                    if(intent.resolveActivity(activity.getPackageManager()) != null) {
                        try {
                            activity.startActivity(intent);
                        } catch(ActivityNotFoundException e) {
                            FileManagerActivity.LOG.error(null, e);
                            Toast.makeText(activity, activity.getString(R.string.toast_failed_open_file), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.toast_failed_open_file), Toast.LENGTH_SHORT).show();
                    }
                    // These ad hooks run after every ACTION_VIEW attempt, failed ones included,
                    // but never for audio, video or APK paths.
                    AdManager.getInstance().getClass();
                    AdManager.onFileOpened();
                    AdHelper.getInstance().getClass();
                    AdHelper.onFileOpened(activity);
                }
            }
        }
    }
}
