/*
 * Receives the outcome of saving a shareable code image for the scan result screen, then either
 * hands the saved file to the share flow and logs an analytics event, or shows a failure toast.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.widget.Toast;

import app.qrcode.tasks.SaveShareImageTask;

import app.util2.AppUtils;

import analytics.Analytics;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;

public final class ShareImageCallback implements SaveShareImageTask.FileListener {
    public final ScanResultActivity activity;

    public ShareImageCallback(ScanResultActivity scanResultActivity) {
        this.activity = scanResultActivity;
    }

    @Override
    public final void onResult(File shareFile, boolean success) {
        ScanResultActivity scanResultActivity = this.activity;
        // A false flag, a null file or a file no longer on disk each fall through to the toast.
        if (success && shareFile != null && shareFile.exists()) {
            scanResultActivity.getString(R.string.share_code_image);
            AppUtils.shareImage(scanResultActivity, shareFile);
            Analytics.getInstance().trackEvent("share_code_image", null);
        } else {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(scanResultActivity, R.string.share_failed, 0).show();
        }
    }
}
