package session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import concurrent.Deferred;
import sessionconfig.ConfigHolder;

/**
 * Opens camera capture sessions and keeps the one last configured.
 */
public class SessionFactory {
    public CameraCaptureSession session;

    /**
     * Opens a capture session on the device that outputs to the given surfaces. The result
     * completes with the session once it is configured, or fails when configuring it fails.
     */
    public static Deferred create(SessionFactory factory, CameraDevice device, ConfigHolder config, List surfaces) {
        final SessionResult result = new SessionResult();
        try {
            device.createCaptureSession((List<Surface>) surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    factory.session = session;
                    result.complete(session);
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    result.completeExceptionally(new IllegalStateException("Capture session configuration failed"));
                }
            }, config.handler);
        } catch (Exception e) {
            result.completeExceptionally(e);
        }
        return result;
    }

    static final class SessionResult extends CompletableFuture<CameraCaptureSession> implements Deferred<CameraCaptureSession> {
    }
}
