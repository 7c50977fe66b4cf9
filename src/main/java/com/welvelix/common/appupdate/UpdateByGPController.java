/*
 * Runs a Google Play in-app update through a lazily created, process-wide singleton. requestUpdate
 * creates appUpdateManager from the first activity it gets, registers a fresh InstallStateListener
 * and starts the update in immediate or flexible mode. On the downloaded status the listener calls
 * handleUpdateDownloaded, which opens FlexibleUpdateByGpDialogActivity for flexible updates and
 * calls e() on appUpdateManager for immediate ones. If the app is in the background at that
 * moment, the mode is stored and onResume replays the call once an observed lifecycle owner
 * resumes.
 */
package com.welvelix.common.appupdate;

import dispatch.DispatchAdapter;
import app.ui.CallbackAdapter;
import app.file2.AppUtils;
import app.lifecycle2.Logger2;

import jc.b_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.welvelix.common.R;

import java.lang.ref.WeakReference;

/**
 * Requests and completes in-app updates through Google Play.
 */
public class UpdateByGPController implements DefaultLifecycleObserver {
    public static final Logger2 logger = new Logger2("UpdateByGPController");
    public Context context;

    /**
     * volatile lets getInstance's double-checked locking publish a fully built instance to other
     * threads.
     */
    public static volatile UpdateByGPController instance;

    public InstallStateListener installStateListener;
    public b_2 appUpdateManager;

    private UpdateByGPController() {
        // Singleton.
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static UpdateByGPController getInstance() {
        if (instance == null) {
            synchronized (UpdateByGPController.class) {
                if (instance == null) {
                    instance = new UpdateByGPController();
                }
            }
        }

        return instance;
    }

    /**
     * request update for Google Play
     */
    public final boolean requestUpdate(Activity activity, @NonNull jc.a_2 appUpdateInfo, boolean foregroundUpdate) {
        logger.debug("requestUpdate");
        boolean startSuccess;

        // Created once, from the first activity passed in, and reused by every later request.
        if (appUpdateManager == null) {
            appUpdateManager = jc.c_2.a(activity);
        }

        try {
            // Each call replaces the listener of the call before, so only the newest is registered.
            if (installStateListener != null) {
                appUpdateManager.d(installStateListener);
            }
            installStateListener = new InstallStateListener(foregroundUpdate);
            appUpdateManager.c(installStateListener);
            // Update type: 1 for immediate, 0 for flexible
            startSuccess = appUpdateManager.a(
                    appUpdateInfo, foregroundUpdate ? 1 : 0, activity);
        } catch (IntentSender.SendIntentException e) {
            logger.error(null, e);
            // Only SendIntentException turns into false; other exceptions propagate to the caller.
            startSuccess = false;
        }
        return startSuccess;
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        logger.debug("==> onForeground");
        // Replays only a download that arrived while in the background; both flags are reset after
        // the call.
        if (waitingForForeground) {
            Activity activity = null;
            if (owner instanceof Activity) {
                activity = (Activity) owner;
            }
            // The resuming activity is preferred as context, so handleUpdateDownloaded can start
            // the dialog without FLAG_ACTIVITY_NEW_TASK; otherwise the context field is used.
            Context context = activity != null ? activity : this.context;
            handleUpdateDownloaded(context, pendingForegroundUpdate);
            waitingForForeground = false;
            pendingForegroundUpdate = false;
        }
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        logger.debug("==> onBackground");
    }

    public WeakReference<Activity> activityRef;
    /**
     * Set by handleUpdateDownloaded while in the background, then read and cleared by onResume
     * together with pendingForegroundUpdate.
     */
    public boolean waitingForForeground;
    public boolean pendingForegroundUpdate;

    /**
     * Callback when a app update has been downloaded.
     */
    public final void handleUpdateDownloaded(Context context, boolean foregroundUpdate) {
        logger.debug("onUpdateDownloaded, foregroundUpdate:" + foregroundUpdate);
        if (!AppUtils.isAppInForeground(false)) {
            // App is not in foreground, handle the downloaded update once it returns
            logger.debug("Not foreground, wait for foreground");
            waitingForForeground = true;
            pendingForegroundUpdate = foregroundUpdate;
            return;
        }

        if (!foregroundUpdate) {
            Intent intent = new Intent(context, FlexibleUpdateByGpDialogActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            logger.debug("Show FlexibleUpdateByGpDialogActivity");
        } else {
            logger.debug("Complete update");
            Task<Void> appUpdateTask = appUpdateManager.e();
            appUpdateTask.addOnSuccessListener(new CallbackAdapter(0));
            appUpdateTask.addOnFailureListener(new DispatchAdapter(1));
        }
    }

    /**
     * Non-static, so it can reach the controller's context, appUpdateManager and
     * installStateListener.
     */
    public final class InstallStateListener implements lc.b_2 {

        /**
         * Changes only from 0 to the first non-zero status, so the flexible-update toast shows at
         * most once per listener.
         */
        public int lastInstallStatus = 0;

        /**
         * Fixed per request: true maps to update type 1 and false to type 0.
         */
        public final boolean foregroundUpdate;

        public InstallStateListener(boolean foregroundUpdate) {
            this.foregroundUpdate = foregroundUpdate;
        }

        @Override
        public final void a(@NonNull lc.c_2 state) {
            logger.debug("InstallStateUpdated state = " + state);
            if (!foregroundUpdate) {
                // Flexible update shows a toast on the first status change
                if (lastInstallStatus == 0 && state.c() != 0) {
                    Toast.makeText(context, R.string.app_updating_please_wait, Toast.LENGTH_LONG).show();
                    lastInstallStatus = state.c();
                }
            }
            // Status 2: downloading, 11: downloaded, 5: failed, 6: cancelled
            switch (state.c()) {
                case 2:
                    long bytesDownloaded = state.a();
                    long totalBytesToDownload = state.e();
                    logger.debug("bytesDownloaded = " + bytesDownloaded
                            + ", totalBytesToDownload = " + totalBytesToDownload);
                    break;
                case 11:
                    logger.debug("Downloaded");
                    handleUpdateDownloaded(context, foregroundUpdate);
                    // Passes the controller's current listener to d(), as requestUpdate does
                    // before registering a new one; that is this listener unless a newer request
                    // has replaced it.
                    if (installStateListener != null) {
                        appUpdateManager.d(installStateListener);
                    }
                    break;
                // Status 5 runs on into case 6, so a failure logs both messages.
                case 5:
                    logger.error("Install failed.", null);
                    if (installStateListener != null) {
                        appUpdateManager.d(installStateListener);
                    }
                    // fall through
                case 6:
                    logger.debug("Install cancelled.");
                    if (installStateListener != null) {
                        appUpdateManager.d(installStateListener);
                    }
                    break;
            }
        }
    }
}
