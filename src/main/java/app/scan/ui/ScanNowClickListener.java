/*
 * Handles the scan-now button: logs CLK_ScanNow and dismisses the dialog, allowing state loss, so
 * the dismiss does not throw after the host has saved its state.
 */
package app.scan.ui;

import android.view.View;

import app.analytics.EventTracker;

public final class ScanNowClickListener implements View.OnClickListener {
    public final ScanNowDialog dialog;

    public ScanNowClickListener(ScanNowDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        ScanNowDialog scanNowDialog = this.dialog;
        EventTracker.getInstance().trackEvent("CLK_ScanNow", null);
        scanNowDialog.dismissAllowingStateLoss();
    }
}
