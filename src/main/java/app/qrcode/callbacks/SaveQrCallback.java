/*
 * Handles the outcome of SaveQrCodeTask for ScanResultActivity. A saved file that exists goes to
 * ShareHelper.scanMediaFile, and its absolute path is shown in a long toast. Otherwise a short
 * failure toast appears and the show-code sheet is dismissed.
 */
package app.qrcode.callbacks;

import android.widget.Toast;

import app.data.tasks.SaveQrCodeTask;
import app.shop.DialogDismisser;
import app.shop.ShareHelper;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;

public final class SaveQrCallback implements SaveQrCodeTask.FileCallback {

    public final ScanResultActivity activity;

    public SaveQrCallback(ScanResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(File file, boolean success) {
        final ScanResultActivity activity = this.activity;
        // The success flag alone is not enough: a null or missing file takes the failure branch.
        // On success the sheet stays open.
        if (success && file != null && file.exists()) {
            String path = file.getAbsolutePath();
            ShareHelper.scanMediaFile(activity, path);
            Toast.makeText(activity, activity.getString(R.string.toast_saved_qr_code_with_path, path), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, R.string.toast_save_failed, Toast.LENGTH_SHORT).show();
            DialogDismisser.dismissShowCodeSheet(activity);
        }
    }
}
