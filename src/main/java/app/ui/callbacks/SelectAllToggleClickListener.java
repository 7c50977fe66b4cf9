/*
 * Dispatches a click by mode to toggling full selection in the file explorer, dismissing a
 * missing-file dialog, or closing the email verification screen. TitleBarHolder installs it with
 * mode 0 once the select-all button shows its selected icon.
 */
package app.ui.callbacks;

import android.view.View;

import app.dialog2.FileNotExistDialog;
import app.movecopy.FileExplorerFragment;
import app.movecopy.TargetHolder;

import com.sollevik.feature.lock.ui.activity.VerifyEmailActivity;

public final class SelectAllToggleClickListener implements View.OnClickListener {

    public final int mode; // 0 - file explorer; 1 - file not exist dialog; otherwise - verify email
    public final Object target;

    public SelectAllToggleClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                TargetHolder targetHolder = ((TitleBarHolder) target).controller;
                if (targetHolder != null) {
                    FileExplorerFragment fileExplorerFragment = ((FileExplorerFragment) targetHolder.target);
                    // The adapter must be non-null here whenever a controller is set. The toggle
                    // then clears a full selection and otherwise selects everything.
                    if (fileExplorerFragment.adapter.isAllSelected()) {
                        fileExplorerFragment.adapter.clearSelection();
                    } else {
                        fileExplorerFragment.adapter.selectAll();
                    }
                }
                break;
            case 1:
                FileNotExistDialog fileNotExistDialog = (FileNotExistDialog) target;
                // Allowing state loss lets the dismiss happen even after the host has saved its
                // state, where a plain dismiss would throw.
                fileNotExistDialog.dismissAllowingStateLoss();
                break;
            default:
                VerifyEmailActivity verifyEmailActivity = (VerifyEmailActivity) target;
                verifyEmailActivity.finish();
                break;
        }

    }
}
