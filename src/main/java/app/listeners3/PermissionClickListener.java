/*
 * Handles three unrelated clicks, chosen by kind. Kind 0 is the grant button of ScanJunkActivity's
 * cache-access dialog. It makes sure a shared PermissionGate exists and records in the
 * "permission_lib" preferences that the permission was asked. It then requests the permission,
 * posts PermissionStateChangedEvent, tells AdManager to skip its next app-open ad, and marks the
 * activity so a clean runs later. Kind 1 finishes the update dialog activity, and other kinds
 * dismiss an AdLoadFailDialog.
 */
package app.listeners3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;

import dr.PermissionStateChangedEvent;

import app.bootstrap2.AvailabilityChecker;

import org.greenrobot.eventbus.EventBus;

import ads.mediation.AdManager;

import permissionlib.PermissionCallback;

import permission.PermissionManager;
import permission.PermissionUtil;

import permission.PermissionGate;

import app.browser.videolist.AdLoadFailDialog;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PermissionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ScanJunkActivity scanJunkActivity;
        switch (kind) {
            case 0:
                ScanJunkActivity.GrantCacheAccessDialog grantCacheAccessDialog = (ScanJunkActivity.GrantCacheAccessDialog) target;
                // getActivity is null once the dialog is detached. The whole grant flow is then
                // skipped.
                scanJunkActivity = (ScanJunkActivity) grantCacheAccessDialog.getActivity();
                if (scanJunkActivity != null) {
                    // The shared PermissionGate is built only once, paired with its
                    // PermissionUtil, and reused by later clicks.
                    if (AvailabilityChecker.availabilityFull == null) {
                        PermissionUtil apk = PermissionManager.getPermissionUtil();
                        PermissionGate apkSizeCalculator = new PermissionGate(apk, 15);
                        // The pending PermissionCallback wraps the same util and gate, and the
                        // lines below read them back from it. Later clicks therefore use whatever
                        // pair is cached, not a fresh one.
                        apkSizeCalculator.pending = new PermissionCallback(apk, apkSizeCalculator);
                        AvailabilityChecker.availabilityFull = apkSizeCalculator;
                    }
                    PermissionCallback obj = (PermissionCallback) AvailabilityChecker.availabilityFull.pending;
                    PermissionUtil browserPermissionUtil = (PermissionUtil) obj.util;
                    PermissionGate permissionItem = (PermissionGate) obj.gate;
                    // The key depends on the gate's requestCode. For example, a requestCode of 15
                    // gives "permission_checked15".
                    String checkedKey = "permission_checked" + permissionItem.requestCode;
                    SharedPreferences sharedPref = scanJunkActivity.getSharedPreferences("permission_lib", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref == null ? null : sharedPref.edit();
                    if (editor != null) {
                        editor.putBoolean(checkedKey, true);
                        // apply writes to disk asynchronously, so the flag is visible in memory
                        // immediately even if the write has not finished.
                        editor.apply();
                    }
                    // The request is issued before the event is posted, so listeners for
                    // PermissionStateChangedEvent run after the request has been launched.
                    browserPermissionUtil.requestPermission(scanJunkActivity, permissionItem);
                    EventBus.getDefault().post(new PermissionStateChangedEvent());
                    AdManager.getInstance().getClass();
                    AdManager.skipNextAppOpenAd();
                    // The clean runs when the activity starts again after the request.
                    scanJunkActivity.pendingClean = true;
                    // The dialog is closed only after the request and the flags are in place.
                    grantCacheAccessDialog.dismissSafely(scanJunkActivity);
                    break;
                }
                break;
            case 1:
                Activity activity = ((FlexibleUpdateByGpDialogActivity) target);
                activity.finish();
                break;
            default:
                AdLoadFailDialog adLoadFailDialog = (AdLoadFailDialog) target;
                // A detached dialog is left untouched, because dismissSafely needs the host
                // activity.
                if (adLoadFailDialog.getActivity() != null) {
                    adLoadFailDialog.dismissSafely(adLoadFailDialog.getActivity());
                    break;
                }
                break;
        }
    }
}
