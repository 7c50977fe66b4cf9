/*
 * Shares the code image file written for PreviewCodeActivity through ShareHelper.shareImageFile,
 * or logs an error when no usable file was produced.
 */
package app.qrcode.callbacks;

import app.data.tasks.SaveBitmapTask;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;
import app.shop.ShareHelper;

public final class ShareCodeFileCallback implements SaveBitmapTask.FileCallback {
    public final PreviewCodeActivity activity;

    public ShareCodeFileCallback(PreviewCodeActivity a) {
        this.activity = a;
    }

    @Override
    public void onResult(File file, boolean b) {
        // A false flag, a null file or a missing file each count as failure, and nothing is shown
        // to the user in that case.
        if (!b || file == null || !file.exists()) {
            PreviewCodeActivity.LOG9.error("Fail to generate shared code file", null);
        } else {
            PreviewCodeActivity a = activity;
            String title = a.getString(R.string.text_share_qr_code_image);
            ShareHelper.shareImageFile(a, file);
        }
    }
}
