/*
 * Shares a saved code image for ScanResultProductActivity, or shows a failure toast when the save
 * did not produce an existing file.
 */
package app.qrcode.callbacks;

import android.widget.Toast;

import app.data.tasks.SaveBitmapTask;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;
import app.shop.DialogDismisser;
import app.shop.ShareHelper;

public final class ShareQrCodeCallback implements SaveBitmapTask.FileCallback {
    public final ScanResultProductActivity activity;

    public ShareQrCodeCallback(ScanResultProductActivity a) {
        activity = a;
    }

    @Override
    public void onResult(File file, boolean b) {
        final ScanResultProductActivity a = activity;
        if (!b || file == null || !file.exists()) {
            Toast.makeText(a, R.string.toast_failed_share_qr_code, Toast.LENGTH_SHORT).show();
            // The show-code sheet is dismissed on both paths, so it closes after either outcome.
            DialogDismisser.dismissShowCodeSheet(a);
        } else {
            String title = a.getString(R.string.text_share_qr_code_image);
            ShareHelper.shareImageFile(a, file);
            DialogDismisser.dismissShowCodeSheet(a);
        }
    }
}
