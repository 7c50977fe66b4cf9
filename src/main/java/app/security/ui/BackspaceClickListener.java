/*
 * One click listener serving two targets, chosen by kind: kind 0 deletes the last digit from a
 * PasscodeLockActivity's PIN field, and any other kind closes a ConfirmDialogBase.
 */
package app.security.ui;

import android.view.View;

import com.belnorex.security.PasscodeLockActivity;

import app.vault.ui.ConfirmDialogBase;

public final class BackspaceClickListener implements View.OnClickListener{

    public final Object target;
    public final int kind;

    public BackspaceClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PasscodeLockActivity activity = (PasscodeLockActivity) this.target;
                String text = activity.pinView.getText().toString();
                // An empty field is left alone, so substring never gets an end index of -1.
                if (!text.isEmpty()) {
                    activity.pinView.setText(text.substring(0, text.length() - 1));
                    break;
                }
                break;
            default:
                ConfirmDialogBase dialog = (ConfirmDialogBase) this.target;
                // dismiss runs before onCloseClicked, so the close hook runs after the dialog is
                // already dismissed.
                dialog.dismiss();
                dialog.onCloseClicked();
                break;
        }

    }
}
