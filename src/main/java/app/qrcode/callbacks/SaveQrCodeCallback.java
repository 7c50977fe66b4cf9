/*
 * Finishes saving a code image for ScanResultProductActivity. A saved file is passed to
 * ShareHelper.scanMediaFile and its path is shown in a long toast. Otherwise a failure toast
 * appears and the show-code sheet is dismissed.
 */
package app.qrcode.callbacks;

import android.widget.Toast;

import app.data.tasks.SaveQrCodeTask;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;
import app.shop.DialogDismisser;
import app.shop.ShareHelper;

public final class SaveQrCodeCallback implements SaveQrCodeTask.FileCallback {
    public final ScanResultProductActivity activity;

    public SaveQrCodeCallback(ScanResultProductActivity a) {
        activity = a;
    }

    @Override
    public void onResult(File file, boolean b) {
        ScanResultProductActivity a = activity;
        // A file counts as saved only if the task reported success, the file is non-null, and it
        // exists on disk.
        if (!b || file == null || !file.exists()) {
            Toast.makeText(a, R.string.toast_save_failed, Toast.LENGTH_SHORT).show();
            DialogDismisser.dismissShowCodeSheet(a);
        } else {
            String path = file.getAbsolutePath();
            ShareHelper.scanMediaFile(a, path);
            Toast.makeText(a, a.getString(R.string.toast_saved_qr_code_with_path, path), Toast.LENGTH_LONG).show();
        }
    }
}
