package io.bidmachine.ads.networks.gam_dynamic;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import app.qrscan.ScannerCallback;

/**
 * Holder of the program's own code, built as {@code new n_2(target, n)}: it switches on n.
 * Case 13: a picture picked for the QR scanner could not be decoded; the scanner callback
 * (app.dispatch4.DispatchRunnable8) is told.
 * The title bar button of app.appslist.FileExplorerFragment (7) and the download launcher's result
 * of app.download.ui2.DownloadSelectDialogFragment (5) have no case yet.
 */
public final class n_2 implements OnFailureListener {
    public final Object a;
    public final int b;

    public n_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        switch (this.b) {
            case 13:
                ((ScannerCallback) this.a).onFailure(e);
                return;
            default:
                return;
        }
    }
}
