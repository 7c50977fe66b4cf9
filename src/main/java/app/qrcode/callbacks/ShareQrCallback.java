/*
 * Handles the outcome of SaveBitmapTask for ScanResultActivity. An existing saved file is shared
 * as an image through ShareHelper, and a failure shows a short toast. Both paths then dismiss the
 * show-code sheet.
 */
package app.qrcode.callbacks;

import android.widget.Toast;

import app.data.tasks.SaveBitmapTask;
import app.shop.DialogDismisser;
import app.shop.ShareHelper;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;

public final class ShareQrCallback implements SaveBitmapTask.FileCallback {

    public final ScanResultActivity activity;

    public ShareQrCallback(ScanResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(File file, boolean success) {
        // A null or missing file counts as a failure even when success is true.
        if (success && file != null && file.exists()) {
            activity.getString(R.string.text_share_qr_code_image);
            ShareHelper.shareImageFile(activity, file);
            DialogDismisser.dismissShowCodeSheet(activity);
        } else {
            Toast.makeText(activity, R.string.toast_failed_share_qr_code, Toast.LENGTH_SHORT).show();
            DialogDismisser.dismissShowCodeSheet(activity);
        }
    }
}
