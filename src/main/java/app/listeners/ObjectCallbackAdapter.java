/*
 * Adapter whose behaviour depends on which interface method is called: each method casts the
 * single target to a different type, so an instance only works for the method matching the object
 * it was built with. Items go to a CopyTask, dialog clicks cancel a progress operation, results go
 * to a LocalVideoCallback, and execute sets a headset flag on a Device.Builder.
 */
package app.listeners;

import callbacks.ResultCallback;

import com.jalnolin.activities.LegacyMainActivity;
import com.jalnolin.asynchronous.services.CopyService;
import com.jalnolin.filesystem.HybridFileParcelable;

import dialogs.Dialog2;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.sdk.Device;

import operations.ItemCallback;
import operations.OperationThread;

import app.video.LocalVideoCallback;

public final class ObjectCallbackAdapter implements ItemCallback, Executable, ResultCallback, Dialog2.DialogListener{
public final Object target;
public ObjectCallbackAdapter(Object target){
    this.target = target;
}
@Override
public void onFileParcelable(HybridFileParcelable paramHybridFileParcelable) {
    ((CopyService.CopyTask) target).copy(paramHybridFileParcelable);
}

@Override
public void onClick(Dialog2 paramDialog2) {
    ProgressDialogFragment fragment = (ProgressDialogFragment) target;
    OperationThread task = fragment.operationThread;
    // The operation thread may be absent. It is interrupted before the activity check, so the
    // interrupt is requested even when the dialog is not hosted by a LegacyMainActivity.
    if (task != null) {
        task.interrupt();
    }
    if (fragment.getActivity() != null && fragment.getActivity() instanceof LegacyMainActivity) {
        fragment.dismiss();
        LegacyMainActivity activity = (LegacyMainActivity)fragment.getActivity();
        activity.updateStatus("", "", false);
    }
}

@Override
public void onResult(Object paramObject) {
    ((LocalVideoCallback) target).onResult((Boolean)paramObject);
}

@Override
public void execute(Object paramObject) {
    ((Device.Builder) target).setHeadset((Boolean)paramObject);
}
}
