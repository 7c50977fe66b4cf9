/*
 * Routes four unrelated callbacks through one object whose three untyped fields are cast
 * differently in each method, so an instance must be built with the field types the fired callback
 * expects, or the casts throw ClassCastException. For a billing result, a zero code leads to an
 * "inapp" purchase query on the client holder in items; any other code leads to a logged failure.
 * For a capture wait, a WaitForCaptureTask is recorded in the list and registered on the camera
 * controller. For a dialog confirmation, a toast is shown and the listed files are copied,
 * deferred or refused depending on where the first file lives.
 */
package app.media.ui;

import app.dispatch4.ActionRunnable4;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import app.tasks4.BillingManager;
import app.tasks4.InAppPurchasesCallback;

import app.callback.CameraStateSource;

import capture.CameraController;

import executors.CaptureExecutors;

import billing.BillingClientHolder;
import billing.BillingQueryRequest;
import billing.ResultListener;

import adapters.ColorPickerAdapter.ColorPickerCallback;

import dialogs.AlertDialog2;
import dialogs.AlertDialog2.OnConfirmListener;

import concurrent.CompleterSource.Completer;
import concurrent.CompleterSource.Resolver;

import com.jalnolin.activities.LegacyMainActivity;

import app.fileops.FileCopyTask;

import app.host.ActivityHost;

import android.content.Context;
import android.widget.Toast;

import com.jalnolin.R;
import com.jalnolin.filesystem.HybridFileParcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class BillingCaptureHandler implements Resolver, ResultListener, ColorPickerCallback, OnConfirmListener {
    public final Object owner;
    public final Object target;
    public final Object items;

    public BillingCaptureHandler(Object owner, Object target, Object items) {
        this.owner = owner;
        this.target = target;
        this.items = items;
    }

    /**
     * Only a zero code goes on to query purchases, so a failed response never reaches
     * InAppPurchasesCallback.
     */
    @Override
    public void onInAppSkusQueried(com.android.billingclient.api.a_2 result, List purchases) {
        BillingManager manager = (BillingManager) this.owner;
        int responseCode = result.a;
        Logger2 log = BillingManager.log;
        BillingManager.InventoryListener listener = (BillingManager.InventoryListener) this.target;
        // On failure both result fields are logged, and the listener is reached only through an
        // ActionRunnable4 posted to the main thread, not called here.
        if (responseCode != 0) {
            log.info("response not ok, is: " + result.a + ", " + result.b);
            MainThreadRunner.post(new ActionRunnable4(listener, 15));
        } else {
            log.info("query inapp skus");
            BillingQueryRequest.Builder builder = new BillingQueryRequest.Builder();
            builder.productType = "inapp";
            BillingQueryRequest request = builder.build();
            // The callback carries the manager, this first result, the listener and the purchases
            // already received into the in-app query, so they are available when that query
            // answers.
            InAppPurchasesCallback callback = new InAppPurchasesCallback(manager, result, listener, purchases);
            ((BillingClientHolder) this.items).queryPurchases(request, callback);
        }
    }

    @Override
    public Object awaitCaptureResult(Completer capturedImageCompleter) {
        CameraStateSource cameraSource = (CameraStateSource) this.target;
        WaitForCaptureTask captureTask = new WaitForCaptureTask(capturedImageCompleter, cameraSource);
        ((List) this.items).add(captureTask);
        ((CameraController) cameraSource).addCaptureCallback(CaptureExecutors.directExecutor(), captureTask);
        return "waitForCaptureResult";
    }

    @Override
    public void onConfirm(AlertDialog2 dialog) {
        Context context = (Context) this.owner;
        Toast.makeText(context, context.getString(R.string.new_file_not_permitted), 0).show();
        ActivityHost host = ((LegacyMainActivity) this.target).host;
        ArrayList files = (ArrayList) this.items;
        // A null or empty list stops here, so only the toast happens.
        if (files != null && files.size() != 0) {
            // Only the first file decides the branch for the whole list; later files are neither
            // checked for remoteness nor for their parent folder.
            boolean remote = ((HybridFileParcelable) files.get(0)).isRemote();
            LegacyMainActivity activity = host.activity;
            if (remote) {
                // Remote files are copied without checking the local parent folder
                new FileCopyTask(activity).execute(new ArrayList[]{files});
            } else {
                int folderState = host.checkFolder(activity, new File(((HybridFileParcelable) files.get(0)).path).getParentFile());
                // Folder state 2 stores the files and operation 0 on the activity instead of
                // copying; states 0 and 1 copy at once, like a remote file; any other state shows
                // a toast and drops the request.
                if (folderState == 2) {
                    activity.pendingFiles = files;
                    activity.pendingOperation = 0;
                } else if (folderState != 1 && folderState != 0) {
                    Toast.makeText(activity, 2131956383, 0).show();
                } else {
                    new FileCopyTask(activity).execute(new ArrayList[]{files});
                }
            }
        }
    }
}
