/*
 * Drives the Play in-app update flow as a process-wide singleton. requestUpdate starts an
 * immediate or flexible flow and registers one install-state listener, which logs download
 * progress and calls handleUpdateDownloaded once the download finishes. That method completes the
 * update, shows the flexible-update dialog activity, or, when the app is in the background, stores
 * a pending event that onResume replays. The weak activity reference and the manager are shared
 * with the click handler and the success listener, which set and read them.
 */
package app.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;

import app.download6.MessageBuilder;
import app.lifecycle2.Logger2;
import io.bidmachine.UpdateFailureLogger;
import app.util.SystemUtils;

import java.lang.ref.WeakReference;

import one.browser.video.downloader.web.navigation.R;

public final class UpdateByGpController implements DefaultLifecycleObserver {
    public static final Logger2 log = new Logger2("UpdateByGPController");
    public static volatile UpdateByGpController sInstance;
    /**
     * Created lazily in requestUpdate and replaced by the click handler before each check;
     * completeUpdate and unregisterListener use it with no null check, so it must be set first.
     */
    public AppUpdateManager appUpdateManager;
    public WeakReference<Activity> activityRef;
    public Context context;
    public InstallStateListener installStateListener;
    /**
     * pendingForeground and waitingForForeground hold a downloaded-update event that arrived while
     * the app was in the background, so onResume can replay it.
     */
    public boolean pendingForeground;
    public boolean waitingForForeground;

    /**
     * Tracks install progress for one flow; foreground chooses completing the update over the
     * flexible dialog when the download finishes.
     */
    public final class InstallStateListener implements InstallStateUpdatedListener {
        public final boolean foreground;
        /**
         * Stays 0 until the first non-zero status, so the downloading toast appears at most once
         * per listener.
         */
        public int lastInstallStatus = 0;

        public InstallStateListener(boolean z) {
            this.foreground = z;
        }

        @Override // com.google.android.play.core.install.InstallStateUpdatedListener
        public final void onStateUpdate(@NonNull InstallState installState) {
            Logger2 logger = UpdateByGpController.log;
            logger.info("InstallStateUpdated state = " + installState);
            UpdateByGpController updateByGpController = UpdateByGpController.this;
            boolean z = this.foreground;
            // The toast is only for flexible (background) flows, on the first status that moves
            // off 0.
            if (!z && this.lastInstallStatus == 0 && installState.installStatus() != 0) {
                Toast.makeText(updateByGpController.context, (int) R.string.notification_message_downloading_new_version, Toast.LENGTH_LONG).show();
                this.lastInstallStatus = installState.installStatus();
            }
            int installStatus = installState.installStatus();
            // Status 2 (DOWNLOADING) logs progress, 11 (DOWNLOADED) hands off and unregisters, and
            // 5 (FAILED) and 6 (CANCELED) unregister; any other status is ignored after the toast
            // check.
            if (installStatus != 2) {
                if (installStatus != 11) {
                    if (installStatus != 5) {
                        if (installStatus != 6) {
                            return;
                        }
                    } else {
                        logger.error("Install failed.", null);
                        if (updateByGpController.installStateListener != null) {
                            updateByGpController.appUpdateManager.unregisterListener(updateByGpController.installStateListener);
                        }
                    }
                    // A failed install also runs the cancelled handling below.
                    logger.info("Install cancelled.");
                    if (updateByGpController.installStateListener != null) {
                        updateByGpController.appUpdateManager.unregisterListener(updateByGpController.installStateListener);
                        return;
                    }
                } else {
                    logger.info("Downloaded");
                    // Unregistering after the hand-off stops further callbacks; a later
                    // requestUpdate registers a fresh listener.
                    updateByGpController.handleUpdateDownloaded(updateByGpController.context, z);
                    if (updateByGpController.installStateListener != null) {
                        updateByGpController.appUpdateManager.unregisterListener(updateByGpController.installStateListener);
                    }
                }
                return;
            }
            long bytesDownloaded = installState.bytesDownloaded();
            long totalBytesToDownload = installState.totalBytesToDownload();
            app.logging.LogHelper.appendAndLog(MessageBuilder.build(bytesDownloaded, "bytesDownloaded = ", ", totalBytesToDownload = "), totalBytesToDownload, logger);
        }
    }

    /**
     * Double-checked locking on the volatile field creates a single instance even when several
     * threads call at once.
     */
    public static UpdateByGpController getInstance() {
        if (sInstance == null) {
            synchronized (UpdateByGpController.class) {
                if (sInstance == null) {
                    sInstance = new UpdateByGpController();
                }
            }
        }
        return sInstance;
    }

    public final void handleUpdateDownloaded(Context context, boolean z) {
        String str = "onUpdateDownloaded, foregroundUpdate:" + z;
        Logger2 logger = log;
        logger.info(str);
        // The foreground check runs first, so neither the dialog nor the restart happens from the
        // background; the event is stored for onResume instead.
        if (!SystemUtils.isAppInForeground(false)) {
            logger.info("Not foreground, wait for foreground");
            this.waitingForForeground = true;
            this.pendingForeground = z;
        } else if (!z) {
            Intent intent = new Intent(context, FlexibleUpdateByGpDialogActivity.class);
            if (!(context instanceof Activity)) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an
                // activity from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            logger.info("Show FlexibleUpdateByGpDialogActivity");
        } else {
            logger.info("Complete update");
            // completeUpdate installs the downloaded update and restarts the app; a failure goes
            // to a separate logging listener.
            Task<Void> completeUpdate = this.appUpdateManager.completeUpdate();
            completeUpdate.addOnSuccessListener(new CompleteUpdateSuccessListener());
            completeUpdate.addOnFailureListener(new UpdateFailureLogger());
        }
    }

    public final boolean requestUpdate(Activity activity, @NonNull AppUpdateInfo appUpdateInfo, boolean z) {
        Logger2 logger = log;
        logger.info("requestUpdate");
        if (this.appUpdateManager == null) {
            this.appUpdateManager = AppUpdateManagerFactory.create(activity);
        }
        try {
            // Unregistering the old listener first keeps one listener registered, so repeated
            // requests don't each handle the same download.
            if (this.installStateListener != null) {
                this.appUpdateManager.unregisterListener(this.installStateListener);
            }
            InstallStateListener installStateListener = new InstallStateListener(z);
            this.installStateListener = installStateListener;
            this.appUpdateManager.registerListener(installStateListener);
            // Type 1 is immediate and 0 flexible, and 0 is the request code passed to the
            // activity; the returned boolean says whether the flow started.
            return this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, z ? 1 : 0, activity, 0);
        } catch (IntentSender.SendIntentException e) {
            logger.error(null, e);
            return false;
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(@NonNull LifecycleOwner lifecycleOwner) {
        log.info("==> onBackground");
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(@NonNull LifecycleOwner lifecycleOwner) {
        log.info("==> onForeground");
        if (this.waitingForForeground) {
            Context context = this.context;
            // A resumed activity is preferred as the context for starting the dialog activity;
            // otherwise the stored context is used.
            if (lifecycleOwner instanceof Activity) {
                context = (Activity) lifecycleOwner;
            }
            handleUpdateDownloaded(context, this.pendingForeground);
            // The flags are cleared after the replay, so each pending event is handled once.
            this.waitingForForeground = false;
            this.pendingForeground = false;
        }
    }
}
