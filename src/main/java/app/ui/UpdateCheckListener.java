/*
 * Serves two unrelated callbacks, and its two Object fields mean different things in each. As a
 * file-found listener it forwards each found file to StorageUtils.computeSize, casting context to
 * a Context and callback to a size accumulator. As a Play update-info success listener it casts
 * context to UpdateByGpController and callback to UpdateTarget and logs the update info. It then
 * either finishes an already downloaded update, requests an immediate or flexible update, or gives
 * up. On giving up with a non-null target it opens the app's market page instead.
 */
package app.ui;

import com.jalnolin.filesystem.OnFileFound;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import app.lifecycle2.Logger2;

import app.logging.LogHelper;

import ui.AppStoreUtils;

import app.fileexplorer.StorageUtils;

import com.jalnolin.filesystem.HybridFileParcelable;
import com.google.android.gms.tasks.OnSuccessListener;
import app.appupdate.UpdateByGpController;
import app.appupdate.UpdateController;

public final class UpdateCheckListener implements OnSuccessListener, OnFileFound {
   public final Object context;
   public final boolean immediate;
   public final Object callback;

   public UpdateCheckListener(boolean immediate,  final Object context, final Object callback) {
      this.context = context;
      this.immediate = immediate;
      this.callback = callback;
   }

   @Override
   public void onFileFound(final HybridFileParcelable fileParcelable) {
      StorageUtils.computeSize((Context) context, immediate, fileParcelable, (StorageUtils.SizeAccumulator)callback);
   }

   @Override
   public void onSuccess(Object result) {
      AppUpdateInfo updateInfo = (AppUpdateInfo)result;
      UpdateByGpController controller = (UpdateByGpController)this.context;
      StringBuilder message = new StringBuilder("CheckAvailableUpdate onSuccess, ");
      StringBuilder details = new StringBuilder("Immediate update allowed: ");
      // Stays true only in the downloaded branch or when requestUpdate returns true; every other
      // path sets it false, which leads to the market fallback below.
      boolean requested = true;
      StringBuilder detailsBuilder = details.append(updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1)))
            .append(", Flexible update allowed: ")
            .append(updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0)))
            .append(", AvailableVersionCode: ").append(updateInfo.availableVersionCode())
            .append(", Current Version Code:").append(UpdateController.getInstance().counts.first)
            .append(", UpdateAvailability:");
      int availability = updateInfo.updateAvailability();
      // Appends YES when availability is 2 (UPDATE_AVAILABLE), otherwise nothing, so the log line
      // then ends with the label.
      String text = message.append(detailsBuilder.append(availability == 2 ? "YES" : "").toString()).toString();
      Logger2 logger = UpdateByGpController.log;
      logger.debug(text);
      Activity activity = controller.activityRef.get();
      if (activity != null && !activity.isFinishing()) {
         boolean immediateUpdate = this.immediate;
         int installStatus = updateInfo.installStatus();
         // Install status 11 is DOWNLOADED: the update is already fetched, so it goes to
         // handleUpdateDownloaded instead of a new request.
         if (installStatus == 11) {
            logger.debug("appUpdateInfo.installStatus() is DOWNLOADED, call onUpdateDownloaded");
            controller.handleUpdateDownloaded(activity, immediateUpdate);
         } else if (availability != 2) {
            LogHelper.logValue("No app update available, installStatus:", installStatus, logger);
            requested = false;
         } else if (immediateUpdate) {
            if (updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
               logger.debug("Request immediate update");
               requested = controller.requestUpdate(activity, updateInfo, true);
            } else {
               requested = false;
            }
         } else if (updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
            logger.debug("Request flexible update");
            requested = controller.requestUpdate(activity, updateInfo, false);
         } else {
            requested = false;
         }
      } else {
         logger.error("Check update info fail: activity is null or isFinishing.", null);
         requested = false;
      }

      UpdateTarget target = (UpdateTarget)this.callback;
      if (!requested) {
         if (target != null) {
            UpdateController.log.debug("Update by GP unavailable, just go to the market");
            String packageName = target.controller.context.getPackageName();
            AppStoreUtils.openMarket(target.listener, packageName, "self", "update");
         }
      } else if (target != null) {
         UpdateController.log.debug("Update by GP successfully");
      }
   }
}
