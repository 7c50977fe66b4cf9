/*
 * Receives the result of the Play Core update-info query started from the update dialog and
 * decides how to continue. It logs which update types are allowed and whether an update is
 * available. If the controller's remembered activity is still alive, it either finishes an already
 * downloaded update or starts an immediate flow (foreground) or a flexible flow (background). When
 * no flow is started, it falls back to opening this app's store listing from the request's
 * activity.
 */
package app.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import app.lifecycle2.Logger2;
import app.browser.ui.PlayStoreHelper;

public final class CheckUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final UpdateByGpController controller;
    /**
     * Foreground flag chosen by the click handler; true selects the immediate update type and
     * false the flexible one.
     */
    public final boolean foreground;
    public final UpdateRequest request;

    public CheckUpdateSuccessListener(UpdateByGpController updateByGpController, boolean z, UpdateRequest updateRequest) {
        this.controller = updateByGpController;
        this.foreground = z;
        this.request = updateRequest;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        boolean z;
        // Install status 11 is the library's DOWNLOADED state and availability 2 is
        // UPDATE_AVAILABLE; these two values drive the branches below.
        int i = appUpdateInfo.installStatus();
        int i2 = appUpdateInfo.updateAvailability();
        Logger2 logger = UpdateByGpController.log;
        StringBuilder builder = new StringBuilder("CheckAvailableUpdate onSuccess, ");
        StringBuilder builder2 = new StringBuilder("Immediate update allowed: ");
        boolean z2 = true;
        // Update type 1 is immediate and 0 is flexible; these two checks only feed the log line.
        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
            z = true;
        } else {
            z = false;
        }
        StringBuilder builder3 = builder2.append(z).append(", Flexible update allowed: ");
        if (!appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
            z2 = false;
        }
        // counts.first is the installed version code held by the update controller.
        StringBuilder builder4 = builder3.append(z2).append(", AvailableVersionCode: ").append(appUpdateInfo.availableVersionCode()).append(", Current Version Code:").append(UpdateController.getInstance().counts.first).append(", UpdateAvailability:");
        logger.info(builder.append(builder4.append(i2 == 2 ? "YES" : "NO").toString()).toString());
        boolean started = false;
        UpdateByGpController updateByGpController = this.controller;
        // The activity is held weakly, so it may already be collected; a missing or finishing
        // activity skips every update path and ends in the store fallback.
        Activity activity = updateByGpController.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            logger.error("Check update info fail: activity is null or isFinishing.", null);
        } else {
            boolean z3 = this.foreground;
            // A downloaded update is handled before availability is checked, so it is completed or
            // offered for restart even when availability no longer reads 2.
            if (i == 11) {
                logger.info("appUpdateInfo.installStatus() is DOWNLOADED, call onUpdateDownloaded");
                updateByGpController.handleUpdateDownloaded(activity, z3);
                started = true;
            } else if (i2 != 2) {
                logger.d("No app update available, installStatus:" + i);
            } else if (z3) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                    logger.info("Request immediate update");
                    started = updateByGpController.requestUpdate(activity, appUpdateInfo, true);
                }
            } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                logger.info("Request flexible update");
                started = updateByGpController.requestUpdate(activity, appUpdateInfo, false);
            }
        }
        // started is true only when the downloaded handler ran or startUpdateFlowForResult
        // reported that the flow began.
        if (started) {
            UpdateController.log.info("Update by GP successfully");
            return;
        }
        UpdateController.log.info("Update by GP unavailable, just go to the market");
        UpdateRequest updateRequest = this.request;
        PlayStoreHelper.openMarket(updateRequest.activity, updateRequest.updateController.context.getPackageName(), "self", "update");
    }
}
