/*
 * Handles button clicks in two dialogs: the app-info dialog's backup button, and a dialog that
 * stores a fresh-install version code. The constructor takes the dialog, a second object typed as
 * KeyEvent.Callback and an extra value, all recast by kind in onClick. Activities and views both
 * implement KeyEvent.Callback, so that one field can hold either an activity or a view.
 */
package app.ui.listener;

import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdsManager;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import app.lifecycle2.Logger2;
import appmanager.AppManagerPresenter2;
import app.logging.LogHelper;
import permission.PermissionHelper;
import app.settings.AppSettings;
import permission2.RuntimePermissionHelper;

import java.util.Objects;

import one.browser.video.downloader.web.navigation.R;

public final class EditDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogFragment host;
    public final KeyEvent.Callback viewRef;
    public final Object extra;

    public EditDialogClickListener(DialogFragment host, KeyEvent.Callback viewRef, Object extra, int kind) {
        this.kind = kind;
        this.host = host;
        this.viewRef = viewRef;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        KeyEvent.Callback viewRef = this.viewRef;
        DialogFragment host = this.host;
        Object extra = this.extra;

        RuntimePermissionHelper helper;
        String[] permissions;
        AppManagerPresenter2 presenter;
        switch (this.kind) {
            // Kind 0: viewRef is the AppManagerActivity and extra is the path to back up.
            case 0: {
                AppManagerActivity.AppInfoDialog dialog = (AppManagerActivity.AppInfoDialog) host;
                Logger2 logger = AppManagerActivity.LOG;
                AppManagerActivity activity = (AppManagerActivity) viewRef;
                activity.getClass();
                String filePath = (String) extra;
                // The single-path pending action is stored before the permission checks, keeping
                // the path on the activity when a grant is needed first.
                AppManagerActivity.PendingAction pendingRequest2 = new AppManagerActivity.PendingAction(null, filePath);
                activity.pendingAction = pendingRequest2;
                // Follows the same steps as the bulk backup in ConfirmClickListener: all-files
                // access on API 30 and above, requested with code 1647, and runtime storage
                // permissions below that.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {
                        presenter = activity.presenterHolder.get();
                        presenter.backupApp(filePath);
                    } else {
                        Logger2 logger2 = PermissionHelper.logger;
                        PermissionRequestAutoCloseActivity.launchForResult(activity, "manage_all_file", 1647);
                        AdsManager.getInstance().getClass();
                        AdsManager.recordStartTime();
                    }
                } else {
                    helper = activity.permissionHelper;
                    permissions = activity.storagePermissions;
                    if (helper.checkAllGranted(permissions)) {
                        presenter = activity.presenterHolder.get();
                        presenter.backupApp(filePath);
                    } else {
                        helper = activity.permissionHelper;
                        // On a grant, CallbackListener kind 0 calls backupApp with this same path.
                        CallbackListener callback = new CallbackListener(0, activity, filePath);
                        helper.requestPermissions(permissions, callback, false, false);
                    }
                }

                // The dialog closes in every branch, including while a permission request is still
                // pending.
                dialog.dismiss();
                break;
            }
            default: {
                // Any other kind: extra is the AlertDialog and viewRef is the MaterialEditText
                // holding the typed number.
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) extra;
                Fragment fragment = (MiscInfoActivity.UpdateVersionCodeDialogFragment) host;
                MaterialEditText editText = (MaterialEditText) viewRef;
                Editable text = editText.getText();
                Objects.requireNonNull(text);
                String value = text.toString();
                // An empty entry shakes the field and leaves the dialog open.
                if (TextUtils.isEmpty(value)) {
                    editText.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake_left_right));
                } else {
                    LogHelper.debugWithValue("version code: ", value, MiscInfoActivity.LOG);

                    try {
                        // parseInt rejects non-digits and values outside int range, so "12a" or
                        // "3000000000" go to the catch. "42" is saved as FreshInstallVersionCode,
                        // the list is refreshed and the dialog closes.
                        int versionCode = Integer.parseInt(value);
                        FragmentActivity fragmentActivity = fragment.getActivity();
                        AppSettings.prefs.putInt(fragmentActivity, versionCode, "FreshInstallVersionCode");
                        ((MiscInfoActivity) fragment.getActivity()).populateInfoList();
                        dialog.dismiss();
                    } catch (NumberFormatException e) {
                        // not a number: shake the input
                        editText.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake_left_right));
                    }
                }
                break;
            }
        }
    }
}
