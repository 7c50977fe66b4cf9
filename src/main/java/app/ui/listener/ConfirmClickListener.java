/*
 * Handles dialog button clicks for four kinds of action: confirming a bulk APK backup, resetting
 * or raising a stored launch count, confirming a JavaScript dialog result, and cancelling a
 * network speed test. kind picks the branch, and target is cast to the dialog or handler that
 * branch needs. The which argument is read only by the launch-count branch. Each branch acts
 * through the activity or handler it reaches from target.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.webkit.JsResult;

import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdsManager;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.belrovio.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import app.lifecycle2.Logger2;
import appmanager.AppManagerPresenter2;
import permission.PermissionHelper;
import app.settings.AppSettings;
import app.dispatch.BoundCallback;
import permission2.RuntimePermissionHelper;

import java.util.HashSet;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ConfirmClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object host = this.target;
        HashSet pendingApks;
        AppManagerActivity appManagerActivity;
        switch (this.kind) {
            case 0:
                // getActivity can return null once the dialog is detached. instanceof is false for
                // null, so the backup is then skipped entirely.
                FragmentActivity activity = ((AppManagerActivity.BackupConfirmDialog) host).getActivity();
                if (activity instanceof AppManagerActivity) {
                    pendingApks = ((AppManagerActivity) activity).selectedPackages;
                    // Recorded before the permission checks, so the selection stays on the
                    // activity even when the backup has to wait for a permission.
                    AppManagerActivity.PendingAction pendingRequest2 = new AppManagerActivity.PendingAction(pendingApks, null);
                    appManagerActivity = (AppManagerActivity) activity;
                    appManagerActivity.pendingAction = pendingRequest2;
                    // Logs 0 for a null selection; for example, three selected packages log
                    // "backup selectedPackages: 3".
                    StringBuilder sb = (new StringBuilder("backup selectedPackages: ")).append(pendingApks == null ? 0 : pendingApks.size());
                    Logger2 logger = AppManagerActivity.LOG;
                    String msg = sb.toString();
                    logger.info(msg, null);
                    if (pendingApks != null) {
                        // On API 30 and above, the backup needs all-files access. Without it, a
                        // permission activity is launched with request code 1647 and the ads
                        // manager's start time is recorded.
                        if (Build.VERSION.SDK_INT >= 30) {
                            if (Environment.isExternalStorageManager()) {
                                AppManagerPresenter2 presenter = appManagerActivity.presenterHolder.get();
                                presenter.backupApps(pendingApks);
                            } else {
                                Logger2 logger2 = PermissionHelper.logger;
                                PermissionRequestAutoCloseActivity.launchForResult(appManagerActivity, "manage_all_file", 1647);
                                AdsManager.getInstance().getClass();
                                AdsManager.recordStartTime();
                            }
                        } else {
                            // Below API 30, the runtime storage permissions are checked. If any is
                            // missing they are requested, and BoundCallback kind 2 receives the
                            // result together with the activity and the selection.
                            RuntimePermissionHelper permissionHelper = appManagerActivity.permissionHelper;
                            String[] permissions = appManagerActivity.storagePermissions;
                            if (permissionHelper.checkAllGranted(permissions)) {
                                AppManagerPresenter2 presenter = appManagerActivity.presenterHolder.get();
                                presenter.backupApps(pendingApks);
                            } else {
                                permissionHelper = appManagerActivity.permissionHelper;
                                BoundCallback callback = new BoundCallback(2, appManagerActivity, pendingApks);
                                permissionHelper.requestPermissions(permissions, callback, false, false);
                            }
                        }
                    }
                }

                return;
            case 1:
                final MiscInfoActivity.LaunchCountDialogFragment dialogFragment = (MiscInfoActivity.LaunchCountDialogFragment) host;
                // which 0 resets the count to 0, which 1 adds one to it, and any other choice
                // changes nothing.
                if (which != 0) {
                    if (which != 1) {
                        dialogFragment.getClass();
                    } else {
                        FragmentActivity currentActivity = dialogFragment.getActivity();
                        // launch_times is read with a default of 0, so the first increment stores
                        // 1. The list is then repopulated to show the new value.
                        int launchTimes = AppSettings.prefs.getInt(dialogFragment.getActivity(), 0, "launch_times") + 1;
                        AppSettings.prefs.putInt(currentActivity, launchTimes, "launch_times");
                        ((MiscInfoActivity) dialogFragment.requireActivity()).populateInfoList();
                    }
                } else {
                    FragmentActivity currentActivity = dialogFragment.getActivity();
                    AppSettings.prefs.putInt(currentActivity, 0, "launch_times");
                    ((MiscInfoActivity) dialogFragment.requireActivity()).populateInfoList();
                }

                return;
            // Kind 2 confirms the JavaScript dialog result held in target.
            case 2:
                ((JsResult) host).confirm();
                return;
            default:
                // Any other kind only animates the cards out. The null check covers a dialog that
                // has no activity.
                PrepareNetworkSpeedTestActivity speedTestActivity = (PrepareNetworkSpeedTestActivity) ((PrepareNetworkSpeedTestActivity.CancelTestDialogFragment) host).getActivity();
                if (speedTestActivity != null) {
                    speedTestActivity.animateOutCards();
                }

                return;
        }
    }
}
