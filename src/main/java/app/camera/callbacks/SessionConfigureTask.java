/*
 * Rebuilds an image capture pipeline after a session configuration error. The old pipeline is
 * always cleared first. A new one is built only while a camera is attached and its id still equals
 * the id captured when this task was created. In that case the new pipeline is built from the
 * saved config and resolution, applied as the session config, and followed by a reset notice.
 */
package app.camera.callbacks;

import android.util.Size;

import app.camera.impl.CameraInternal;
import app.camera.impl.ImageCaptureConfig;
import app.camera.impl.SessionConfig;

import java.util.Objects;

public final class SessionConfigureTask implements SessionConfig.ErrorListener {

    public final ImageCapture session;
    public final String cameraId;
    public final ImageCaptureConfig config;
    public final Size resolution;

    public SessionConfigureTask(ImageCapture session, String key, ImageCaptureConfig config, Size size) {
        this.session = session;
        this.cameraId = key;
        this.config = config;
        this.resolution = size;
    }

    @Override
    public final void onError() {
        ImageCapture session = this.session;
        session.clearPipeline();
        CameraInternal drainState = session.getCamera();
        boolean isCurrentCamera = false;
        if (drainState != null) {
            isCurrentCamera = Objects.equals(this.cameraId, session.getCameraId());
        }
        if (isCurrentCamera) {
            session.updateSessionConfig((session.sessionConfigBuilder = session.createPipeline(this.cameraId, this.config, this.resolution)).build());
            session.notifyReset();
        }
    }
}
