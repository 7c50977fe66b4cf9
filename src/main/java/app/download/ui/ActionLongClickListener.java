/*
 * Handles a long click in one of four ways chosen by the integer type, and casts the stored target
 * to the class that branch expects, so a target of any other class fails with a
 * ClassCastException. Type 0 leaves the press unconsumed. Type 1 restores a detect screen's bottom
 * sheet and dismisses a loading dialog. Type 2 clears a passcode field, and every other type opens
 * the system image picker.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dialog.LoadingDialog;
import app.picker.ImagePickerScreen;
import com.sollevik.feature.browser.ui.activity.DetectActivity;
import com.belnorex.security.PasscodeLockActivity;

public final class ActionLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final Object target;

    public ActionLongClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(final View view) {
        switch (this.type) {
            case 0:
                // Long clicks on the hint text are not consumed.
                return false;
            case 1: {
                final LoadingDialog loadDialog = (LoadingDialog) this.target;

                final Activity loadingActivity = loadDialog.getActivity();
                // The sheet is made opaque and touchable again only when the dialog sits on a
                // DetectActivity that has one; any other host just gets the dismissal.
                if (loadingActivity instanceof DetectActivity) {
                    final DetectActivity mainActivity = (DetectActivity) loadingActivity;
                    if (mainActivity.bottomSheetView != null) {
                        mainActivity.bottomSheetView.setAlpha(1.0f);
                        mainActivity.bottomSheetView.setCanTouch(true);
                    }
                }
                loadDialog.dismiss();
                return false;
            }
            case 2:
                ((PasscodeLockActivity) this.target).passcodeInput.setText(null);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            default: {
                final Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                ((ImagePickerScreen) this.target).startActivityForResult(intent, 31);
                return false;
            }
        }
    }
}
