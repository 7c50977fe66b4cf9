/*
 * Chooses between two unrelated actions by kind, with its untyped fields cast inside run. Kind 0
 * builds a MediaStore URI for one video path, gets a PendingIntent covering it from
 * MediaStore.createWriteRequest and posts that to the main thread in a CaptureRunnable of kind 1.
 * Any other kind passes a session and a surface to onSurfacePrepared.
 */
package app.browser.task;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Surface;

import app.camera.callbacks.CaptureRunnable;
import camera2.CaptureSessionInterface;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.media2.MediaStoreHelper;
import app.view.PendingIntentView;

import java.util.ArrayList;

/**
 * Kind 0 requests write access for a video on Android 11 and later; any other kind
 * configures a camera session surface.
 */
public final class WriteRequestDispatchTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final int kind;

    /**
     * Unlike the other dispatch tasks here, this constructor takes kind as its last argument.
     */
    public WriteRequestDispatchTask(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // createWriteRequest exists only from API 30, so SDK_INT must be above 29. On
                // older versions, kind 0 posts nothing.
                if (Build.VERSION.SDK_INT > 29) {
                    AllLocalVideoListPresenter p = (AllLocalVideoListPresenter) this.target;
                    String path = (String) payload;
                    PendingIntentView view = (PendingIntentView) this.extra;
                    // The query uses the context of the presenter's view, while the write request
                    // uses the view passed as extra.
                    Context context = ((PendingIntentView) p.view).getContext();
                    Logger2 mLogger24 = MediaStoreHelper.logger;
                    ArrayList uris = new ArrayList();
                    uris.add(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(MediaStoreHelper.queryVideoInfo(context, "_data=?", null, new String[]{path}).length)));
                    MainThreadHandler.post(new CaptureRunnable(1, p, MediaStore.createWriteRequest(view.getContext().getContentResolver(), uris)));
                }
                break;
            default:
                CameraCaptureSession session = (CameraCaptureSession) payload;
                Surface surface = (Surface) extra;
                ((CaptureSessionInterface.DeviceStateCallback) target).callback.onSurfacePrepared(session, surface);
                break;
        }
    }
}
