/*
 * Handles the update dialog's confirm button by acting on the update mode read from remote config.
 * Mode 1 opens the configured URL, or the store listing when there is none. Mode 2 starts an
 * in-app update check through the Play controller, whose listeners carry the flow on
 * asynchronously. Unless this dialog's version info forces the update, the dialog is dismissed
 * after the click.
 */
package app.appupdate;

import app.ui.UpdateDialogFragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.appupdate.model.LatestVersionInfo;

import app.lifecycle2.Logger2;
import app.browser.ui.PlayStoreHelper;

import java.lang.ref.WeakReference;

public final class UpdateButtonClickListener implements View.OnClickListener {
    public final UpdateDialogFragment dialogFragment;
    public final LatestVersionInfo versionInfo;

    public UpdateButtonClickListener(UpdateDialogFragment updateDialogFragment, LatestVersionInfo latestVersionInfo) {
        this.dialogFragment = updateDialogFragment;
        this.versionInfo = latestVersionInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdateController instance = UpdateController.getInstance();
        UpdateDialogFragment updateDialogFragment = this.dialogFragment;
        ThinkActivity thinkActivity = (ThinkActivity) updateDialogFragment.getActivity();
        // Both modes need an initialized controller and an attached activity; otherwise only the
        // dismissal step runs.
        if (instance.isInitialized() && thinkActivity != null) {
            LatestVersionInfo latestVersionInfo = instance.latestVersionInfo;
            int i = latestVersionInfo.updateMode;
            if (i == 1) {
                if (!TextUtils.isEmpty(latestVersionInfo.openUrl)) {
                    // The helper is tried first; when it reports failure, a plain VIEW intent is
                    // started, and a device with no handler for it only logs the exception.
                    if (!PlayStoreHelper.tryOpenUrl(thinkActivity, instance.latestVersionInfo.openUrl)) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(instance.latestVersionInfo.openUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            thinkActivity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            UpdateController.log.error("Exception when open url", e);
                        }
                    }
                } else {
                    PlayStoreHelper.openMarket(thinkActivity, thinkActivity.getApplicationContext().getPackageName(), "self", "update");
                }
            } else if (i == 2) {
                // The update runs in the foreground (immediate type) when foreground in-app
                // updates are enabled, or when a newer version exists and force update is on. For
                // example, with foreground disabled, remote 125 above current 120 and force on, z
                // stays true; with force off it becomes false.
                boolean z = true;
                if (!latestVersionInfo.inAppUpdateForegroundEnabled) {
                    if (instance.hasNewVersion()) {
                        if (!instance.latestVersionInfo.forceUpdateEnabled) {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                }
                UpdateByGpController updateByGpController = UpdateByGpController.getInstance();
                UpdateRequest updateRequest = new UpdateRequest(instance, thinkActivity);
                updateByGpController.getClass();
                Logger2 logger = UpdateByGpController.log;
                logger.info("==> checkAvailableUpdate, foregroundUpdate: " + z);
                if (thinkActivity.isFinishing()) {
                    logger.error("checkAvailableUpdate fail: activity is null or isFinishing, return.", null);
                } else {
                    // The manager is recreated for this activity and the activity is kept weakly,
                    // so the success listener can later reach it or see that it is gone.
                    updateByGpController.activityRef = new WeakReference<>(thinkActivity);
                    updateByGpController.appUpdateManager = AppUpdateManagerFactory.create(thinkActivity);
                    Task<AppUpdateInfo> appUpdateInfo = updateByGpController.appUpdateManager.getAppUpdateInfo();
                    appUpdateInfo.addOnSuccessListener(new CheckUpdateSuccessListener(updateByGpController, z, updateRequest));
                    // Failures open the store listing through the request, the same fallback the
                    // success listener uses when no flow starts.
                    appUpdateInfo.addOnFailureListener(new FolderOrUpdateFailureHandler(updateRequest));
                }
            }
        }
        // This reads the version info captured when the listener was built, not the controller's
        // current copy; a forced update keeps the dialog open.
        if (!this.versionInfo.forceUpdateEnabled) {
            updateDialogFragment.dismiss();
        }
    }
}
