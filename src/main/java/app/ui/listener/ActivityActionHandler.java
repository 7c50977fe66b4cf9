/*
 * Routes callbacks from several unrelated listener interfaces to one host object, casting host to
 * the type each callback expects. An instance therefore works only for the callbacks that match
 * its host, and any other callback throws ClassCastException. The handlers cover a license debug
 * toggle, sharing a downloaded video, fetching a remote player's view, setting a minimum API level
 * on a builder, a video list fragment's activity result, and a failed document scan.
 */
package app.ui.listener;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.activity.result.ActivityResultCallback;
import app.billing.purchase.LicenseConfigStore;
import app.download.ui.AllLocalVideoListTabFragment;
import app.lifecycle2.MainThreadHandler;
import app.media.DownloadMediaUtils;
import app.player.ui.CastCallback;
import app.ui.tasks.PostErrorTask;
import app.ui.tasks.PostResultTask;
import app.util.SystemUtils;
import app.video.BaseVideoPlayManagerImpl;
import app.video.RemoteVideoPlayer;
import app.video.VideoPlayer;

import com.downloader.db.model.DownloadTaskData;
import com.google.android.gms.tasks.OnFailureListener;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.LicenseDebugActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.DocScanResultActivity;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.InitRequest;

import java.io.File;
import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public final class ActivityActionHandler implements TitleBar.ButtonClickListener, ActivityResultCallback, Executable, OnFailureListener, ThinkListItemViewToggle.ToggleButtonClickListener, CastCallback {

    /**
     * Held untyped; each callback casts it, so its runtime type decides which callbacks can be
     * used.
     */
    public final Object host;

    public ActivityActionHandler(Object host) {
        this.host = host;
    }


    @Override
    public void onToggleChanged(int itemPosition, boolean isChecked) {
        LicenseDebugActivity debugActivity = (LicenseDebugActivity) host;
        // Only item position 2 is acted on: it stores isChecked and rebuilds the debug list, and
        // other positions are ignored. The key includes a trailing space, so any reader must use
        // the identical string.
        if (itemPosition == 2) {
            LicenseConfigStore.configLogger.setBoolean(debugActivity, "always_check_license_when_enter_main_ui ", isChecked);
            debugActivity.buildDebugItems();
        }
    }

    @Override
    public void onClick(@Nullable View view) {

        // Playback stops before anything else; with no current task, nothing is shared.
        DownloadTaskVideoPlayerActivity playerActivity = (DownloadTaskVideoPlayerActivity) host;
        playerActivity.stopPlayback();
        DownloadTaskData taskData = playerActivity.getCurrentTaskData();
        if (taskData == null) {
            return;
        }
        ArrayList uriList = new ArrayList();
        String path = taskData.localPath;
        // The local path becomes a Uri through SystemUtils.getFileUri and is shared as a
        // one-element list.
        Uri fileUri = SystemUtils.getFileUri(playerActivity, new File(path));
        uriList.add(fileUri);
        DownloadMediaUtils.shareFiles(playerActivity, uriList);

    }

    @Nullable
    public VideoPlayer getPresenter() {
        BaseVideoPlayManagerImpl manager = (BaseVideoPlayManagerImpl) host;
        // Returns the video view only when the current player is a RemoteVideoPlayer; any other
        // player, or none, yields null.
        if (manager.getCurrentPlayer() instanceof RemoteVideoPlayer) {
            return (VideoPlayer) ((RemoteVideoPlayer) manager.getCurrentPlayer()).videoView;
        }
        return null;
    }

    @Override
    public void execute(@NonNull Object o) {
        InitRequest.AndroidPlatformData.Builder builder = (InitRequest.AndroidPlatformData.Builder) host;
        // The argument must be an Integer, which is unboxed into the builder's minimum API level,
        // so null would throw.
        builder.setMinApiLevel((Integer) o);
    }

    @Override
    public void onActivityResult(@Nullable Object o) {
        AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment) host;
        ActivityResult result = (ActivityResult) o;
        // Progress is hidden on both paths before the result code is examined.
        fragment.hideProgress();
        // Both branches post a task after 300 ms with argument 1, and
        // only failure also shows a toast.
        if (result.getResultCode() == Activity.RESULT_OK) {
            MainThreadHandler.postDelayed(new PostResultTask(fragment, 1), 300L);
        } else {
            MainThreadHandler.postDelayed(new PostErrorTask(fragment, 1), 300L);
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        DocScanResultActivity scanResultActivity = (DocScanResultActivity) host;
        scanResultActivity.getClass();
        // Logs the exception message, shows the failure tip and closes the activity, in that
        // order.
        DocScanResultActivity.LOG.debug("scan failed: " + exception.getMessage());
        Toast.makeText(scanResultActivity, R.string.tv_doc_scan_failed_tip, Toast.LENGTH_SHORT).show();
        scanResultActivity.finish();
    }
}
