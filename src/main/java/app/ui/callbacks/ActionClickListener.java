/*
 * Routes a click to one of several close or exit actions chosen by an integer code. The code picks
 * a branch, and each branch casts the stored target to the type that branch expects. Code and
 * target are fixed at construction, so a mismatched pair fails with a ClassCastException only when
 * the view is clicked.
 */
package app.ui.callbacks;

import android.view.View;

import app.dialog2.FileDetailsDialog2;
import app.browser.videolist.PlayVideoTipsDialogFragment;
import app.movecopy.FileExplorerFragment;
import app.movecopy.TargetHolder;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.sollevik.feature.debug.OBDeveloperActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick, and any value outside 0 to 3 falls through to the default
     * branch.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TitleBarHolder titleBarHolder = (TitleBarHolder) target;
                TargetHolder targetHolder = titleBarHolder.controller;
                // With a null controller the click does nothing. TitleBarHolder uses code 0 for
                // its exit button.
                if (targetHolder != null) {
                    ((FileExplorerFragment) targetHolder.target).exitEditMode();
                }
                break;
            case 1:
                FileDetailsDialog2 fileDetailsDialog2 = (FileDetailsDialog2) target;
                fileDetailsDialog2.dismiss();
                break;
            case 2:
                AppManagerActivity appManagerActivity = (AppManagerActivity) target;
                appManagerActivity.finish();
                break;
            case 3:
                OBDeveloperActivity obDeveloperActivity = (OBDeveloperActivity) target;
                obDeveloperActivity.finish();
                break;
            default:
                PlayVideoTipsDialogFragment fragment = (PlayVideoTipsDialogFragment) target;
                fragment.dismiss();
                break;
        }
    }
}
