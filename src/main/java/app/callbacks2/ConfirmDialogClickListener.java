/*
 * Dialog button listener whose mode picks what happens to its target. Mode 0 finishes the activity
 * behind a copy-and-move progress dialog, mode 1 cancels and closes a generic progress dialog, and
 * any other mode confirms a JavaScript dialog result.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.jalnolin.activities.CopyAndMoveProgressDialogActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public ConfirmDialogClickListener(Object object, int i2) {
        this.mode = i2;
        this.target = object;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        switch (this.mode) {
            case 0:
                ((CopyAndMoveProgressDialogActivity.ProgressDialogFragment) this.target).requireActivity().finish();
                return;
            // Mode 1 confirms stopping the task: the progress dialog is cancelled and closed.
            case 1:
                ProgressDialogFragment progressDialog = (ProgressDialogFragment) this.target;
                progressDialog.onCancel(dialogInterface);
                progressDialog.dismissSafely(progressDialog.getActivity());
                return;
            default:
                ((JsResult) this.target).confirm();
                return;
        }
    }
}
