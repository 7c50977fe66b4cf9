package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import app.dialog2.ConfirmOpenAppDialog;

/**
 * Click holder of the program's own code: the kind picks the action.
 * Kind 1 is the cancel button of ConfirmOpenAppDialog, which closes the dialog.
 */
public final class OpenAppCancelListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OpenAppCancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
            default:
                ConfirmOpenAppDialog dialog = (ConfirmOpenAppDialog) target;
                dialog.dismissIfActive(dialog.getActivity());
                return;
        }
    }
}
