/*
 * Runs one of four click actions picked by the kind fixed at construction, casting the stored
 * target to the type that kind expects. Kind 2 opens the sample screen from a dialog, records in
 * preferences that it was shown, and then closes the dialog. Any kind other than 0, 1 or 2 falls
 * to the image viewer branch.
 */
package app.ui.helpers;

import app.vault3.DownloadDialogs;

import android.content.Context;
import android.content.Intent;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.TryNowSampleActivity;
import com.belnorex.activities.VTImageViewerActivity;

import app.scan.ui.TryNowDialog;

import app.analytics.EventTracker;

import app.download.ui.ImageViewerCallback;

/**
 * Click listener that runs one of several actions, chosen by kind.
 */
public final class ActionClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * The target's runtime type must match the kind, or onClick throws ClassCastException.
     */
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (kind) {
            case 0: StyledPlayerControlView.a((StyledPlayerControlView) target); break;
            case 1: ((PreviewCodeActivity) target).finish(); break;
            case 2: {
                TryNowDialog dialog = (TryNowDialog) target;
                EventTracker.getInstance().trackEvent("CLK_TryNow", null);
                dialog.startActivity(new Intent(dialog.getContext(), TryNowSampleActivity.class));
                // The "has_shown_try_now_sample" flag goes into the private "main" preferences
                // after the activity is started, and apply writes it asynchronously.
                android.content.SharedPreferences prefs = dialog.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = prefs != null ? prefs.edit() : null;
                if (editor != null) {
                    editor.putBoolean("has_shown_try_now_sample", true);
                    editor.apply();
                }
                dialog.dismiss();
                break;
            }
            default: {
                VTImageViewerActivity activity = (VTImageViewerActivity) target;
                // Without an adapter, the click is ignored and no dialog is shown.
                if (activity.adapter != null) {
                    DownloadDialogs.showInActivity(activity, new ImageViewerCallback(activity));
                }
                break;
            }
        }
    }
}
