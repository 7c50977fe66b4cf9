/*
 * Handles cancelling a DetectingDialog, for example by back press, by posting an empty
 * "request_cancel" result to its parent fragment manager and then dismissing it.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.os.Bundle;

public final class CancelRequestListener implements DialogInterface.OnCancelListener {
    public final DetectingDialog owner;

    public CancelRequestListener(DetectingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DetectingDialog d = this.owner;
        d.getParentFragmentManager().setFragmentResult("request_cancel", new Bundle());
        d.dismiss();
    }
}
