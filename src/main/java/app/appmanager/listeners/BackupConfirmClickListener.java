/*
 * Handles the confirm button of the backup dialog. It reads the hosting AppManagerActivity's
 * selected packages, stores them as the pending action and logs their count. It then starts the
 * backup through the presenter once storage access is available. From API 30 that means all-files
 * access; if it is missing, the handler opens the permission guide screen and calls
 * AdManager.onLeaveApp. Below API 30 it checks the activity's runtime permissions and, if any is
 * missing, requests them with a BackupPermissionCallback that starts the backup on grant.
 */
package app.appmanager.listeners;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import java.util.HashSet;

import ads.mediation.AdManager;
import app.appmanager.presenter.AppManagerContract;
import app.mvp.PresenterHolder;

/** Click listener of the backup confirm dialog. */
public final class BackupConfirmClickListener implements DialogInterface.OnClickListener {

    public final AppManagerActivity.BackupConfirmDialogFragment fragment;

    public BackupConfirmClickListener(AppManagerActivity.BackupConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FragmentActivity activity = fragment.getActivity();
        // getActivity() returns null when the fragment is detached, and instanceof is false for
        // null, so a detached fragment does nothing.
        if (activity instanceof AppManagerActivity) {
            AppManagerActivity appManagerActivity = (AppManagerActivity) activity;
            String[] permissions = appManagerActivity.permissions;
            PresenterHolder<AppManagerContract> presenterHolder = appManagerActivity.presenterHolder;
            HashSet selectedPackages = appManagerActivity.selectedPackages;

            // Set pending action for backup
            appManagerActivity.pendingAction = new AppManagerActivity.PendingAction(null, selectedPackages);

            // Request permission and perform actual backup
            int count = selectedPackages != null ? selectedPackages.size() : 0;
            // The count falls back to 0 for a null set, so the log reads, for example, "backup
            // selectedPackages: 3" or "backup selectedPackages: 0".
            StringBuilder sb = new StringBuilder("backup selectedPackages: ").append(count);
            AppManagerActivity.LOG.log(sb.toString(), null);

            // A null selection ends the handler after logging, with the pending action already set
            // to a null set.
            if (selectedPackages != null) {
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 30 the runtime permission array is not consulted; only
                // isExternalStorageManager decides.
                if (sdkInt >= 30) {
                    if (Environment.isExternalStorageManager()) {
                        presenterHolder.get().backupPackages(selectedPackages);
                    } else {
                        // No backup starts on this path; the selection remains only in the pending
                        // action stored above.
                        PermissionRequestAutoCloseActivity.start(appManagerActivity, "manage_all_file", 1647);
                        AdManager.getInstance();
                        AdManager.onLeaveApp();
                    }
                }
                else if (appManagerActivity.permissionRequester.hasAllPermissions(permissions)) {
                    presenterHolder.get().backupPackages(selectedPackages);
                }
                else {
                    // The callback holds the same set reference as the activity, not a copy, and
                    // the two false flags are passed as they are.
                    appManagerActivity.permissionRequester.requestPermissions(permissions,
                            new BackupPermissionCallback(appManagerActivity, selectedPackages),
                            false, false);
                }
            }
        }
    }
}
