/*
 * Receives the generated code bitmap for PreviewCodeActivity. On success it shows the bitmap and
 * keeps it in activity.bitmap; on failure it only logs.
 */
package app.qrcode.callbacks;

import android.graphics.Bitmap;

import app.data.tasks.QrBitmapTask;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;

public final class PreviewBitmapCallback extends QrBitmapTask.BitmapCallback {
    public final PreviewCodeActivity activity;

    public PreviewBitmapCallback(PreviewCodeActivity a) {
        this.activity = a;
    }

    @Override
    public void onResult(Bitmap b, boolean b2) {
        // On failure the image view and activity.bitmap keep their previous values.
        if (!b2) {
            PreviewCodeActivity.LOG9.error("Fail to generate code bitmap", null);
        } else {
            activity.qrCodeImageView.setImageBitmap(b);
            activity.bitmap = b;
        }
    }
}
