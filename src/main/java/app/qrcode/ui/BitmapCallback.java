package app.qrcode.ui;

import android.graphics.Bitmap;

import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;
import app.qrcode.tasks.GenerateQrCodeTask;

/**
 * On failure this only logs; qrCodeImageView and bitmap keep their previous values.
 */
public final class BitmapCallback extends GenerateQrCodeTask.BitmapListenerBase {

    public final PreviewCodeActivity activity;

    public BitmapCallback(PreviewCodeActivity target) {
        activity = target;
    }

    @Override
    public void onResult(Bitmap bitmap, boolean success) {
        if (!success) {
            PreviewCodeActivity.LOG.error("Fail to generate code bitmap", null);
        } else {
            PreviewCodeActivity master = activity;
            master.qrCodeImageView.setImageBitmap(bitmap);
            // bitmap is set only from a successful result, so it matches what the image view
            // shows.
            master.bitmap = bitmap;
        }
    }
}
