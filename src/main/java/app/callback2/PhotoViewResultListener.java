/*
 * Carries out the option picked in the photo view screen's menu for one download task. The result
 * under key "click" holds an option id, and ids 4, 7, 9 and 10 each lead to one action. Id 4 opens
 * a rename dialog and listens for its "request_rename" result; 7 shows file details; 9 returns the
 * task id to the caller and closes the screen; 10 hands the file to another app. Any other id or
 * result key is ignored.
 */
package app.callback2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.analytics.EventTracker;
import app.download.notification.DownloadNotifications;
import app.lifecycle2.Logger2;
import app.util.MimeTypeUtils;
import app.util.SystemUtils;
import app.lock.AdHelper;
import app.dialog2.FileDetailsDialog2;
import app.dialog2.RenameFileDialog;
import app.ui.listener3.ActionCallback;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;

import java.io.File;

public final class PhotoViewResultListener implements FragmentResultListener {
    public final DownloadTaskPhotoViewActivity activity;
    public final DownloadTaskData task;

    public PhotoViewResultListener(DownloadTaskPhotoViewActivity downloadTaskPhotoViewActivity, DownloadTaskData downloadTaskData) {
        this.activity = downloadTaskPhotoViewActivity;
        this.task = downloadTaskData;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        Logger2 logger2 = DownloadTaskPhotoViewActivity.LOG;
        if (str.equals("click")) {
            int i10 = bundle.getInt("click_option_id");
            DownloadTaskPhotoViewActivity downloadTaskPhotoViewActivity = this.activity;
            DownloadTaskData downloadTaskData = this.task;
            if (i10 != 4) {
                if (i10 != 7) {
                    if (i10 != 9) {
                        if (i10 == 10) {
                            EventTracker.getInstance().trackEvent("click_open_with", null);
                            // Cancels the notification for this task, whose id is the task id plus
                            // 2000; for example, task 15 uses notification 2015.
                            DownloadNotifications.cancel((int) (downloadTaskData.id + 2000L), downloadTaskPhotoViewActivity);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            String str2 = downloadTaskData.mimeType;
                            // Picks a broad MIME type for the viewer by testing in order: video,
                            // then a type starting with "audio" in any case, then GIF, then image.
                            // A file that matches none of these leaves the type null.
                            String str3 = downloadTaskData.isVideo() ? "video/*" : str2 != null && str2.toLowerCase().startsWith("audio") ? "audio/*" : MimeTypeUtils.isGif(str2) ? "image/gif" : MimeTypeUtils.isImage(str2) ? "image/*" : null;
                            Uri fileUri = SystemUtils.getFileUri(downloadTaskPhotoViewActivity, new File(downloadTaskData.localPath));
                            // The read grant lets the receiving app open the file through this
                            // URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(fileUri, str3);
                            try {
                                downloadTaskPhotoViewActivity.startActivity(intent);
                                AdHelper.getInstance().getClass();
                                AdHelper.onFileOpened(downloadTaskPhotoViewActivity);
                                return;
                            } catch (ActivityNotFoundException e10) {
                                DownloadTaskPhotoViewActivity.LOG.error(null, e10);
                                return;
                            }
                        }
                        return;
                    }
                    Intent intent2 = new Intent();
                    // The long task id is narrowed to int for the result extra.
                    intent2.putExtra("key_task_id", (int) downloadTaskData.id);
                    downloadTaskPhotoViewActivity.setResult(Activity.RESULT_OK, intent2);
                    downloadTaskPhotoViewActivity.finish();
                    return;
                }
                FileDetailsDialog2.newInstance(downloadTaskData).showDialogInActivity(downloadTaskPhotoViewActivity, "FileDetailsDialogFragment");
                return;
            }
            RenameFileDialog.newInstance(downloadTaskData.getFileName()).show(downloadTaskPhotoViewActivity, "RenameFileDialogFragment");
            // The rename result comes back under its own key and is handled by a callback given
            // this activity and task.
            downloadTaskPhotoViewActivity.getSupportFragmentManager().setFragmentResultListener("request_rename", downloadTaskPhotoViewActivity, new ActionCallback(0, downloadTaskPhotoViewActivity, downloadTaskData));
        }
    }
}
