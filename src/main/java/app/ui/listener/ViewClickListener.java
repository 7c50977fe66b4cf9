/*
 * Handles three click actions by kind: pausing an audio dialog, opening a delete confirmation for
 * a backup APK, and enabling or disabling two text fields from a checkbox. host, target and
 * container are recast in each branch. container is typed KeyEvent.Callback so it can hold either
 * a view or an activity.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import app.dialog2.AudioPlayerDialog;

import com.belrovio.appmanager.model.BackupApk;
import com.belrovio.appmanager.ui.activity.AppBackupManagerActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object target;
    public final KeyEvent.Callback container;

    public ViewClickListener(Object host, Object target, KeyEvent.Callback container, int kind) {
        this.kind = kind;
        this.host = host;
        this.target = target;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 1: {
                AudioPlayerDialog dialog = (AudioPlayerDialog) this.host;
                // Playback pauses only while playing, so a repeated click does nothing. target
                // becomes visible and container hidden, the reverse of the swap done by
                // ActionClickListener kind 2.
                if (dialog.mediaPlayer.isPlaying()) {
                    dialog.mediaPlayer.pause();
                    ((ImageView) this.target).setVisibility(View.VISIBLE);
                    ((ImageView) this.container).setVisibility(View.GONE);
                    break;
                }

                break;
            }
            case 0: {
                AppBackupManagerActivity.BackupApkDetailDialogFragment dialog = (AppBackupManagerActivity.BackupApkDetailDialogFragment) this.host;
                BackupApk backupApk = (BackupApk) this.target;
                AppBackupManagerActivity activity = (AppBackupManagerActivity) this.container;
                // The confirmation dialog is shown under the tag delete_confirm_dialog before this
                // detail dialog is dismissed.
                AppBackupManagerActivity.ConfirmBackupDialogFragment dialogFragment = AppBackupManagerActivity.ConfirmBackupDialogFragment.newInstance(backupApk);
                String tag = "delete_confirm_dialog";
                dialogFragment.showSafely(activity, tag);
                dialog.dismiss();
                break;
            }
            default: {
                AppCompatCheckBox checkBox = (AppCompatCheckBox) this.host;
                AppCompatEditText webdavUrlEditText = (AppCompatEditText) this.target;
                AppCompatEditText webdavSubDirEditText = (AppCompatEditText) this.container;
                boolean isChecked = checkBox.isChecked();
                // A checked box disables both WebDAV fields, an unchecked box enables them again
                // (kind 2: SmbEditDialog's anonymous box with its user and password fields).
                if (isChecked) {
                    webdavUrlEditText.setEnabled(false);
                    webdavSubDirEditText.setEnabled(false);
                } else {
                    webdavUrlEditText.setEnabled(true);
                    webdavSubDirEditText.setEnabled(true);
                }
                break;
            }
        }
    }
}
