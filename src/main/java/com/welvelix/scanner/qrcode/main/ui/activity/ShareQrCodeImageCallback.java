/*
 * Receives the outcome of writing the code bitmap to a file. With an existing file it shares the
 * image from the activity and records a click event; otherwise it shows a failure toast.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.widget.Toast;

import app.analytics.EventTracker;
import app.data.tasks.SaveBitmapTask;
import app.shop.ShareHelper;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;

public final class ShareQrCodeImageCallback implements SaveBitmapTask.FileCallback {
    private final ScanResultProductActivity activity;

    public ShareQrCodeImageCallback(ScanResultProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(File bitmapFile, boolean success) {
        ScanResultProductActivity activity = this.activity;
        // All three checks must pass; a success flag with a null or missing file still leads to
        // the failure toast.
        if (success && bitmapFile != null && bitmapFile.exists()) {
            activity.getString(R.string.text_share_qr_code_image);
            ShareHelper.shareImageFile(activity, bitmapFile);
            EventTracker.getInstance().trackEvent("CLK_ShareQRCodeImage", null);
        } else {
            Toast.makeText(activity, R.string.toast_failed_share_qr_code, Toast.LENGTH_SHORT).show();
        }
    }
}
