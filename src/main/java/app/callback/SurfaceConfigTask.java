/*
 * Step run against a CaptureController in a fixed order: prepare, compare the stored camera id
 * with the controller's current one, then create, build and install a new session and call finish.
 * prepare runs on every call, but finish only when a session is replaced.
 */
package app.callback;

import android.util.Size;

import app.camera.CameraSession;
import app.camera.SurfaceConfig;
import app.camera.SurfaceOperation;

import java.util.Objects;

/**
 * Rebuilds the session of a {@link CaptureController} when its current camera id still matches.
 */
public final class SurfaceConfigTask implements SurfaceOperation.Step {

    public final String mCameraId;
    public final SurfaceConfig mNewConfig;
    public final Size mNewResolution;
    public final CaptureController mSurfaceProcessor;

    public SurfaceConfigTask(
            CaptureController surfaceProcessor,
            String cameraId,
            SurfaceConfig newConfig,
            Size newResolution) {
        mSurfaceProcessor = surfaceProcessor;
        mCameraId = cameraId;
        mNewConfig = newConfig;
        mNewResolution = newResolution;
    }

    @Override
    public final void perform() {
        CaptureController sessionManager = mSurfaceProcessor;
        sessionManager.prepare();
        CameraSession cameraSession = sessionManager.getSession();
        String newCameraId = mCameraId;
        // With no existing session there is nothing to rebuild; Objects.equals also counts two
        // null ids as a match.
        boolean shouldUpdateSession = cameraSession == null ? false : Objects.equals(
                newCameraId, sessionManager.getCameraId());
        if (!shouldUpdateSession) {
            return;
        }
        Size newSurfaceSize = mNewResolution;
        CameraSession session = sessionManager.createSession(newCameraId, mNewConfig,
                newSurfaceSize);
        // The unbuilt session is stored as pending before build is called, and the built result is
        // what setSession installs.
        sessionManager.pendingSession = session;
        CameraSession builtSession = session.build();
        sessionManager.setSession(builtSession);
        sessionManager.finish();
    }
}
