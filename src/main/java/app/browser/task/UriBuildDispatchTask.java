/*
 * Chooses between two unrelated actions by kind, casting target and payload inside run. Kind 0
 * maps each video path to a MediaStore video URI and posts the list to the main thread in a
 * CaptureListRunnable of kind 1. Any other kind forwards the session to the device state callback.
 */
package app.browser.task;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.provider.MediaStore;

import callbacks.CaptureListRunnable;
import camera2.CaptureSessionInterface;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.media2.MediaStoreHelper;
import app.view.PendingIntentView;

import java.util.ArrayList;

/**
 * Kind 0 builds content URIs for video paths; any other kind reports a closed camera session.
 */
public final class UriBuildDispatchTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public UriBuildDispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                final AllLocalVideoListPresenter presenter = (AllLocalVideoListPresenter) this.target;
                ArrayList paths = (ArrayList) payload;
                final ArrayList uris = new ArrayList();
                // Runs one MediaStore query per path using the context of the presenter's view, so
                // that view must be present. The result holds one URI per path, in the same order
                // as the paths.
                for (Object path : paths) {
                    Context context = ((PendingIntentView) presenter.view).getContext();
                    Logger2 mLogger24 = MediaStoreHelper.logger;
                    uris.add(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(MediaStoreHelper.queryVideoInfo(context, "_data=?", null, new String[]{(String) path}).length)));
                }
                MainThreadHandler.post(new CaptureListRunnable(1, presenter, uris));
                break;
            default:
                CaptureSessionInterface.DeviceStateCallback callback = (CaptureSessionInterface.DeviceStateCallback) target;
                CameraCaptureSession session = (CameraCaptureSession) payload;
                // Other kinds call onClosed on the inner callback, on whichever thread runs this
                // task.
                callback.callback.onClosed(session);
                break;
        }
    }
}
