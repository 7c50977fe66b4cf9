package cameracore;

import app.video.CastVideoPlayer;
import app.video.ResumeCallback;

/**
 * Hands a cast device's answer on to its callback on the main thread. Kind 1 takes a Boolean and
 * a ResumeCallback (the resume request of CastVideoPlayer, through app.video.CaptureSessionCallback).
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object result;
    public final Object callback;

    public CallbackRunnable(int kind, Object result, Object callback) {
        this.kind = kind;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                Boolean resumed = (Boolean) result;
                ResumeCallback resumeCallback = (ResumeCallback) callback;
                CastVideoPlayer.LOG.info("resume: " + resumed);
                resumeCallback.onComplete(resumed);
                break;
            }
        }
    }
}
