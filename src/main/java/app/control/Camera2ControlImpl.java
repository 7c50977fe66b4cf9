/*
 * Holds camera control state shared between the camera executor and capture callbacks: an active
 * flag, a deferred-refresh flag, an options builder and one pending completer. updateCompleter
 * installs a new pending request. buildOptions stamps the pending completer's hash into the
 * options, and CaptureResultListener completes that completer when a capture result carries the
 * same hash.
 */
package app.control;

import androidx.annotation.NonNull;

import app.camera.callbacks.l_2;

import e0.b1_2;

import runner.PresenterRunnable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2ControlImpl {
    public boolean active = false;
    public w.a_2.a_3 options;
    /**
     * Guards only buildOptions. Other reads and writes of completer and the flags rely on running
     * on the executor.
     */
    public final Object lock = new Object();
    public final CaptureResultListener captureResultListener;
    /**
     * Marks that options changed while inactive, so ActiveStateUpdater runs the refresh on the
     * next activation.
     */
    public boolean needsRefresh = false;
    public final x.i_2 camera;
    public final g0.g_2 executor;
    public CallbackToFutureAdapter.Completer<Void> completer;

    public Camera2ControlImpl(@NonNull x.i_2 camera, @NonNull g0.g_2 executor) {
        w.a_2.a_3 optionsBuilder = new w.a_2.a_3();
        this.options = optionsBuilder;
        this.captureResultListener = new CaptureResultListener(this);
        this.camera = camera;
        this.executor = executor;
    }

    @NonNull
    public final w.a_2 buildOptions() {
        synchronized (this.lock) {
            CallbackToFutureAdapter.Completer<Void> pending = this.completer;
            if (pending != null) {
                // The completer's hashCode is the value CaptureResultListener later compares
                // against the capture tag to recognize this request.
                this.options.a.D(w.a_2.B, pending.hashCode());
            }
            w.a_2.a_3 optionsBuilder = this.options;
            w.a_2 config = new w.a_2(b1_2.z(optionsBuilder.a));
            return config;
        }
    }

    public final void updateCompleter(CallbackToFutureAdapter.Completer<Void> newCompleter) {
        this.needsRefresh = true;
        CallbackToFutureAdapter.Completer<Void> previous = this.completer;
        if (previous == null) {
            previous = null;
        }
        this.completer = newCompleter;
        // While inactive, the refresh is left pending by keeping needsRefresh true instead of
        // running it now.
        if (this.active) {
            x.i_2 camera = this.camera;
            camera.c.execute(new PresenterRunnable(camera, 3));
            this.needsRefresh = false;
        }
        // The replaced request is cancelled once the new one has taken over.
        if (previous != null) {
            previous.d(new l_2("Camera2CameraControl was updated with new options."));
        }
    }
}
