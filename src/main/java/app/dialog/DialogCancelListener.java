/*
 * On cancel of a LoadingDialog, posts an empty result under "request_cancel" to the parent
 * fragment manager and then dismisses the dialog, so a listener registered for that key learns the
 * load was abandoned.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final LoadingDialog host;

    public DialogCancelListener(LoadingDialog host) {
        this.host = host;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        host.getParentFragmentManager().setFragmentResult("request_cancel", new Bundle());
        host.dismiss();
    }
}
