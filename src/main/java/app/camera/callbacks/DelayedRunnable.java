package app.camera.callbacks;

import android.net.Uri;

import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

/**
 * Work that a screen holds back until it is resumed. Kind 2: a picture picked from the gallery
 * for FindByPicActivity (target), whose Uri (value) is scanned.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DelayedRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            default: {
                FindByPicActivity activity = (FindByPicActivity) target;
                activity.imageUri = (Uri) value;
                activity.scanImage(false);
                break;
            }
        }
    }
}
