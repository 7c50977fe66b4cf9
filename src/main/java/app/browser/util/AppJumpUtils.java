/*
 * Opens a downloaded file in a viewer chosen by MIME type and by whether a task id is present.
 * With a positive taskId, images go to DownloadTaskPhotoViewActivity and videos go to
 * DownloadTaskVideoPlayerActivity, both keyed by task and album id. In that branch .apk files get
 * a package-archive install intent, and any other type goes to ACTION_VIEW. Without a task id, the
 * file is turned into a content URI: videos open in ThVideoViewActivity and other types use
 * ACTION_VIEW. The ACTION_VIEW, install and ThVideoViewActivity launches catch
 * ActivityNotFoundException and only log it.
 */
package app.browser.util;

import app.file2.AppUtils;
import app.file2.MimeTypes;
import app.lifecycle2.Logger2;
import app.settings.AppSettings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.common.UriData;

import java.io.File;

public final class AppJumpUtils {
    public static final Logger2 log = new Logger2("AppJumpUtils");

    public static void openFile(Activity activity, @NonNull File file, String mimeType, long taskId, long albumId,
            boolean isLocked) {
        // True only for a video whose "need_show_video_guide" preference is false or unset. It is
        // passed only to the task video player.
        boolean skipSlideTipShow = MimeTypes.isVideo(mimeType)
                && !AppSettings.prefs.getBoolean(activity, "need_show_video_guide", false);
        // Fixed at false here and sent to both task viewers as "only_unread".
        boolean onlyUnread = false;

        log.debug("openFile, file: " + file.getAbsolutePath() + ", mimeType: " + mimeType + ", taskId:" + taskId
                + ", albumId: " + albumId + ", onlyUnread: " + onlyUnread + ", locked: " + isLocked);
        // taskId 有效时，在应用内查看
        if (taskId > 0) {
            if (MimeTypes.isImage(mimeType)) {
                Intent intent = new Intent(activity, DownloadTaskPhotoViewActivity.class);
                intent.putExtra("task_id", taskId);
                intent.putExtra("album_id", albumId);
                intent.putExtra("only_unread", onlyUnread);
                intent.putExtra("is_locked", isLocked);
                // Started for result with request code 0, so the caller's onActivityResult
                // receives the viewer's result under that code.
                activity.startActivityForResult(intent, 0);
            } else if (MimeTypes.isVideo(mimeType)) {

                Intent intent = new Intent(activity, DownloadTaskVideoPlayerActivity.class);

                intent.putExtra("only_unread", onlyUnread);
                intent.putExtra("task_id", taskId);
                intent.putExtra("album_id", albumId);

                intent.putExtra("is_locked",isLocked);
                intent.putExtra("skip_slide_tip_show",skipSlideTipShow);
                activity.startActivityForResult(intent,0);

            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // The test uses the lower-cased path, so a file named "App.APK" is installed
                // rather than viewed.
                if (file.getAbsolutePath().toLowerCase().endsWith(".apk")) {
                    // 安装 apk
                    log.debug("installApk, file: " + file.getAbsolutePath());
                    Uri apkUri = AppUtils.getFileUri(activity, file);
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    // NEW_TASK starts the installer in its own task, and the read grant lets it
                    // open the file URI.
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (!(activity instanceof Activity)) {
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    try {
                        activity.startActivity(installIntent);
                    } catch (ActivityNotFoundException e) {
                        log.error(null, e);
                    }
                } else {

                    Uri path = AppUtils.getFileUri(activity, file);
                    // A null URI is only logged, and no activity is started.
                    if (path == null) {
                        log.error("Failed to get uri from the file", null);
                    } else {
                        // The caller's mimeType is used as given to pick a handler.
                        intent.setDataAndType(path, mimeType);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            log.error(null, e);
                        }
                    }
                }
            }
        } else {

            // Without a task id, the file itself is resolved to a URI. A null URI logs an error
            // and opens nothing.
            Intent thVideoIntent;
            Uri path = AppUtils.getFileUri(activity, file);
            if (path == null) {
                log.error("Failed to get uri from the file", null);
            } else {
                if (MimeTypes.isVideo(mimeType)) {
                    thVideoIntent = new Intent(activity, ThVideoViewActivity.class);
                    // The player receives the URI wrapped in UriData, with the playlist hidden and
                    // the "secure" extra set.
                    thVideoIntent.putExtra("url_data", new UriData(path));
                    thVideoIntent.putExtra("hide_playlist", true);
                    thVideoIntent.putExtra("secure", true);
                    try {
                        activity.startActivity(thVideoIntent);
                    } catch (ActivityNotFoundException e) {
                        log.error(null, e);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, mimeType);
                    // Only the read grant is added here; unlike the task branch, no NEW_TASK flag
                    // is set.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        log.error(null, e);
                    }
                }
            }
        }
    }
}
