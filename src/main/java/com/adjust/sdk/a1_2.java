/*
 * Defers one of three actions, chosen by the kind code a, with b and c cast differently per kind.
 * Kind 0 passes both to ActivityHandler.g. Kind 1 closes a scan-result screen once its progress
 * dialog is gone. Any other kind shows a long toast that names an invalid file.
 */
package com.adjust.sdk;

import android.content.Context;
import android.widget.Toast;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import ads.mediation.AdManager;
import files.FileEntry;
import one.browser.video.downloader.web.navigation.R;

public final class a1_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public a1_2(int kind, Object first, Object second){
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.g((ActivityHandler) b, (AdjustConfig) c);
                break;
            case 1:
                ScanResultActivity activity = (ScanResultActivity) b;
                ProgressDialogFragment pdf = (ProgressDialogFragment) c;
                // Returns early when the activity is finishing, the dialog is not added, or the
                // dialog has no fragment manager, so a late run neither dismisses a detached
                // dialog nor requests an ad on a closing screen.
                if (activity.isFinishing() || !pdf.isAdded() || pdf.getFragmentManager() == null) {
                    return;
                }
                // The order is fixed: the dialog is dismissed, then the exit interstitial is
                // requested for this activity, and only then does the activity finish.
                pdf.dismissSafely(activity);
                AdManager.getInstance().showInterstitialAd(activity, "I_TaskResultExit", null);
                activity.finish();
                break;
            default:
                Context context = (Context) b;
                FileEntry entry = (FileEntry) c;
                Toast.makeText(context,
                        context.getString(R.string.invalid_name) + ": " + entry.getName(),
                        Toast.LENGTH_LONG).show();
        }
    }
}
