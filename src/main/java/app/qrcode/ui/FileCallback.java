/*
 * Receives the share-image file produced by SaveShareImageTask and shares it through
 * AppUtils.shareImage, using PreviewCodeActivity as the context.
 */
package app.qrcode.ui;

import com.welvelix.scanner.qrcode.R;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;
import app.qrcode.tasks.SaveShareImageTask;
import app.util2.AppUtils;

import java.io.File;

public final class FileCallback implements SaveShareImageTask.FileListener {

    public final PreviewCodeActivity activity;

    public FileCallback(PreviewCodeActivity target) {
        activity = target;
    }

    @Override
    public void onResult(File imageFile, boolean success) {
        // A false flag, a null file or a file no longer on disk each end in an error log and no
        // share.
        if (! (success && (imageFile != null) && imageFile.exists())) {
            PreviewCodeActivity.LOG.error("Fail to generate shared code file", null);
        } else {
            PreviewCodeActivity context = activity;
            context.getString(R.string.title_result_sharing);
            AppUtils.shareImage(context, imageFile);
        }
    }
}
