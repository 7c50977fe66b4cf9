package app.video;

import camera.CaptureHolder;
import cameracore.CallbackRunnable;
import cameracore.CameraLog;
import cameraimpl.CaptureSession;
import app.cast.core.ResultCallback;
import concurrent.PendingResult;
import futures.FutureTransform;
import futures.FutureUtils;
import futures.ImmediateResult;

import java.util.ArrayList;
import java.util.List;

public final class CaptureSessionCallback implements ResultCallback, FutureTransform {
    public final Object owner; // may cast to CastVideoPlayer or CaptureHolder
    public final Object extra; // may cast to ResumeCallback or ArrayList

    public CaptureSessionCallback(Object owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onResult(Object obj) {
        CastVideoPlayer player = (CastVideoPlayer) this.owner;
        player.handler.post(new CallbackRunnable(1, (Boolean) obj, (ResumeCallback) this.extra));
    }

    @Override
    public PendingResult apply(Object obj) {
        CaptureHolder owner = (CaptureHolder) this.owner;
        ArrayList configs = (ArrayList) this.extra;
        List surfaces = (List) obj;
        CameraLog.debug("SyncCaptureSessionBase", "[" + owner + "] getSurface...done");
        if (surfaces.contains(null)) {
            CaptureSession sessionConfig = (CaptureSession) configs.get(surfaces.indexOf(null));
            CaptureSession.ClosedException ex = new CaptureSession.ClosedException("Surface closed", sessionConfig);
            return new ImmediateResult.Failed<>(ex);
        } else if (surfaces.isEmpty()) {
            IllegalArgumentException ex = new IllegalArgumentException("Unable to open capture session without surfaces");
            return new ImmediateResult.Failed<>(ex);
        } else {
            return FutureUtils.completed(surfaces);
        }
    }
}
