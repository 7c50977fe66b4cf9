package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import android.view.View;

import app.dialog2.SetFingerprintSheet;

/**
 * Click listener whose action is chosen by kind. Kind 1 is the cancel button of the fingerprint
 * tip sheet: it closes the sheet, whose onDismiss then reports the result without a choice.
 */
public final class FingerprintTipCancelListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FingerprintTipCancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                ((SetFingerprintSheet) this.target).dismiss();
                return;
        }
    }
}
