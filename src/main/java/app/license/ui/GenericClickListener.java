package app.license.ui;

import android.view.View;

import app.dialog2.NotificationPermissionDialog;

/**
 * Click listener whose action picks what a click does. Action 2: the OK button of
 * NotificationPermissionDialog, which records that the user chose to turn notifications on and
 * closes the dialog (its dismissal reports the choice).
 */
public final class GenericClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public GenericClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 2:
            default: {
                NotificationPermissionDialog dialog = (NotificationPermissionDialog) target;
                dialog.turnOn = true;
                dialog.dismiss();
                break;
            }
        }
    }
}
