/*
 * Receives the barcode results decoded from a picked picture. On success, if the fragment still
 * has an activity, it tracks ACT_PicSelectDone with success true, converts the list and posts the
 * results to the main thread. On failure it logs the message, tracks success false and posts a
 * failure task.
 */
package app.qrscan;

import app.dialog.listener.AppUtils;

import app.dispatch4.DispatchRunnable7;
import app.dispatch4.TaskRunnable6;

import app.qrscan2.BarcodeScannerFactory;

import app.log2.MainThreadRunner;

import analytics.Analytics;

import wrapper.SessionWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ScannerCallback implements BarcodeScannerFactory.ScanResultListener {
    public final CaptureFragment fragment;

    public ScannerCallback(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(List<SessionWrapper> list) {
        // Results that arrive after the fragment has left its activity are dropped without an
        // analytics event.
        if (fragment.isDetached()) {
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }

        HashMap params = new HashMap<>();
        params.put("success", "true");
        Analytics.getInstance().trackEvent("ACT_PicSelectDone", params);

        // The converted list and this callback go to the main thread together through
        // MainThreadRunner.
        ArrayList results = AppUtils.convertBarcodeFormats(list);
        MainThreadRunner.post(new TaskRunnable6(8, this, results));
    }

    @Override
    public final void onFailure(Exception exception) {
        // Only the exception message is logged; the exception itself is not passed as the cause.
        CaptureFragment.LOG.error("onScannerFailed ===" + exception.getMessage(), null);
        HashMap params = new HashMap<>();
        params.put("success", "false");
        Analytics.getInstance().trackEvent("ACT_PicSelectDone", params);
        MainThreadRunner.post(new DispatchRunnable7(this, 7));
    }
}
