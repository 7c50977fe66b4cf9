/*
 * Receives the file written by a bitmap save task and shares it. A failed save, a null file or a
 * file that does not exist shows a failure toast and stops. Otherwise the file goes to
 * ShareHelper.shareImageFile and a share_code_image event is tracked.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import app.shop.ShareHelper;

import android.widget.Toast;

import app.data.tasks.SaveBitmapTask;

import app.analytics.EventTracker;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;

public final class ShareFileCallback implements SaveBitmapTask.FileCallback {
    public final ScanResultActivity activity;

    public ShareFileCallback(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(File file, boolean successful) {
        ScanResultActivity activity = this.activity;

        if (!successful || file == null || !file.exists()) {
            Toast.makeText(activity, R.string.toast_failed_share_qr_code, Toast.LENGTH_SHORT).show();
            return;
        }

        String title = activity.getString(R.string.text_share_qr_code_image);
        ShareHelper.shareImageFile(activity, file);

        EventTracker.getInstance().trackEvent("share_code_image", null);
    }
}
