package app.manager.adapter;

import android.view.View;

import com.belrovio.appmanager.model.BackupApk;
import com.belrovio.appmanager.ui.activity.AppBackupManagerActivity;
import com.belrovio.appmanager.ui.activity.BackupManagerItemListener;

/**
 * Click listener of a backup APK row, picked by kind. Kind 0 is the row's delete button: the
 * adapter's listener screen asks to confirm deleting the APK (as the detail dialog's delete
 * action does).
 */
public final class ApkClickListener implements View.OnClickListener {
    public final int kind;
    public final BackupApkAdapter adapter;
    public final BackupApk apk;

    public ApkClickListener(int kind, BackupApkAdapter adapter, BackupApk apk) {
        this.kind = kind;
        this.adapter = adapter;
        this.apk = apk;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BackupApkAdapter.ClickListener listener = adapter.clickListener;
                // With no listener attached, the click is ignored.
                if (listener != null) {
                    AppBackupManagerActivity activity = ((BackupManagerItemListener) listener).activity;
                    AppBackupManagerActivity.ConfirmBackupDialogFragment.newInstance(apk).showSafely(activity, "delete_confirm_dialog");
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
