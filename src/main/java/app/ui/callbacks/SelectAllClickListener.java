/*
 * Dispatches a click by mode to one of three actions: toggling full selection in the file explorer
 * list, dismissing a file details dialog, or asking to back up the apps chosen in the app manager.
 * The target is cast for each mode, so it must match the mode given at construction.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.View;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;

import app.dialog2.FileDetailsDialog;
import app.movecopy.FileExplorerFragment;
import app.movecopy.TargetHolder;

import java.util.HashSet;

public final class SelectAllClickListener implements View.OnClickListener {

    public final int mode; // 0 - file explorer; 1 - file property; otherwise - app manager
    public final Object target;

    public SelectAllClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // A null controller makes the click a no-op. TitleBarHolder installs this listener
                // with mode 0 while the select-all button shows its unselected icon.
                TargetHolder targetHolder = ((TitleBarHolder) target).controller;
                if (targetHolder != null) {
                    FileExplorerFragment fileExplorerFragment = ((FileExplorerFragment) targetHolder.target);
                    // If every item is already selected, the click clears the selection; otherwise
                    // it selects all. A null adapter skips both.
                    if (fileExplorerFragment.adapter != null && fileExplorerFragment.adapter.isAllSelected()) {
                        fileExplorerFragment.adapter.clearSelection();
                    } else if (fileExplorerFragment.adapter != null) {
                        fileExplorerFragment.adapter.selectAll();
                    }
                }
                break;

            case 1:
                FileDetailsDialog fileDetailsDialog = (FileDetailsDialog) target;
                fileDetailsDialog.dismiss();
                break;
            default:
                AppManagerActivity appManager = (AppManagerActivity) target;
                HashSet<?> appInfos = appManager.selectedPackages;
                // A null or empty set shows nothing. With three selected packages, the dialog
                // receives 3 under BACKUP_APPS_COUNT and is shown with the tag
                // backup_confirm_dialog.
                if (appInfos != null && appInfos.size() > 0) {
                    int number = appInfos.size();
                    AppManagerActivity.BackupConfirmDialog dialog = new AppManagerActivity.BackupConfirmDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("BACKUP_APPS_COUNT", number);
                    dialog.setArguments(bundle);
                    dialog.showDialog(appManager, "backup_confirm_dialog");
                }
                break;
        }
    }
}
