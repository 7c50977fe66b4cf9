/*
 * Dialog button listener with two modes. Mode 0 belongs to a copy-and-move progress dialog: it
 * asks CopyAndMoveService to stop through an explicit intent with the stop_task action, then
 * finishes the hosting activity. Any other mode belongs to a runtime permission fragment and makes
 * its activity refresh permissions.
 */
package app.callbacks2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalnolin.activities.CopyAndMoveProgressDialogActivity;
import com.jalnolin.asynchronous.services.CopyAndMoveService;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.lifecycle2.Logger2;

public final class ServiceStopClickListener implements DialogInterface.OnClickListener {
    public final ThemedDialogBuilder owner;
    public final int mode;

    public ServiceStopClickListener(ThemedDialogBuilder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        int i = this.mode;
        ThemedDialogBuilder dialogFragment = this.owner;
        switch (i) {
            case 0: {
                CopyAndMoveProgressDialogActivity.ProgressDialogFragment progressDialog = (CopyAndMoveProgressDialogActivity.ProgressDialogFragment) dialogFragment;
                Context context = progressDialog.getContext();
                Logger2 logger2 = CopyAndMoveService.LOGGER;
                // setClass targets the service directly, and startService delivers the intent with
                // this action whether or not the service is already running.
                Intent intent = new Intent("stop_task");
                intent.setClass(context, CopyAndMoveService.class);
                context.startService(intent);
                // The activity finishes straight after the request, without waiting for the
                // service to stop.
                progressDialog.requireActivity().finish();
                return;
            }
            default: {
                RuntimePermissionRequestActivity.PermissionFragment fragment = (RuntimePermissionRequestActivity.PermissionFragment) dialogFragment;
                RuntimePermissionRequestActivity activity = (RuntimePermissionRequestActivity) fragment.getActivity();
                // A finishing activity is left alone, so the tap then does nothing.
                if (!activity.isFinishing()) {
                    Logger2 logger2 = RuntimePermissionRequestActivity.LOG;
                    activity.refreshPermissions();
                    return;
                }
                return;
            }
        }
    }
}
