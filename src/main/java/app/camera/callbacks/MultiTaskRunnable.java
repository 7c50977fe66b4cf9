/*
 * Runs one of several small jobs chosen by an integer kind, with a single untyped target cast to
 * whatever that kind expects. Kind 0 logs a capture failure for an image capture that is not bound
 * to a camera. Kind 1 passes a legacy activity and a string resource to a helper. Kind 2 runs a
 * file loader step, and kind 3 shows a save-failure toast. Any other kind asks a capture session
 * to run its pending work.
 */
package app.camera.callbacks;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalnolin.activities.LegacyMainActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

import app.lifecycle2.Logger2;
import app.player.ui.VideoViewFragment;
import camera.CaptureSession;

import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;

import one.browser.video.downloader.web.navigation.R;

import app.qrcode.ui.CaptureCallback;
import app.callback.CaptureException;
public final class MultiTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * This constructor fixes kind to 0, so run takes the unbound-camera logging path.
     */
    public MultiTaskRunnable(ImageCapture imageCapture, CaptureCallback callback) {
        kind = 0;
        this.target = imageCapture;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object object = this.target;
        switch (kind) {
            case 0:
                logUnboundCamera(object);
                break;
            case 1:
                LegacyMainActivity legacyMainActivity = (LegacyMainActivity)object;
                com.applovin.impl.mediation.ads.h_2.a(legacyMainActivity, R.string.not_allowed, legacyMainActivity, 0);
                break;
            case 2:
                FileLoader.c((FileLoader)object);
                break;
            case 3:
                Fragment fragment = (VideoViewFragment)object;
                Logger2 log = VideoViewFragment.LOG;
                Toast.makeText(fragment.requireContext(), fragment.getResources().getString(R.string.save_picture_failed), 0).show();
                break;
            default:
                ((CaptureSession)object).runPending((CaptureSession)object);
        }
    }

    public MultiTaskRunnable(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    private static void logUnboundCamera(Object object) {
        ImageCapture imageCapture = (ImageCapture)object;
        // The exception, with code 4, is built only to format its message and is never thrown.
        Throwable e = new CaptureException(4, "Not bound to a valid Camera [" + imageCapture + "]", null);
        FindByPicActivity.LOG.d("Photo capture failed: " + e.getMessage(), null);
    }
}
