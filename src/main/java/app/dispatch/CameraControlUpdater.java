/*
 * Keeps the capture options being built and the one completer waiting for them to apply.
 * replaceCompleter runs on the executor through RunnableDispatcher kind 0. It swaps in a new
 * completer, asks the controller to update when active, and fails the completer it replaced.
 * buildOptions takes a locked snapshot that carries the current completer's hash code as a tag.
 */
package app.dispatch;

import camera.CameraController;

import config.CaptureOptions;

import control.ControlErrors;

import app.task2.SerialExecutor;


import options.OptionBundle;

import androidx.annotation.NonNull;

import ui.listeners.ActionRunnable;

import java.util.concurrent.Executor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraControlUpdater {

    public final CameraController cameraController;
    public final Executor executor;
    /**
     * While false, replaceCompleter only records pendingUpdate and posts nothing to the
     * controller.
     */
    public boolean active;
    public boolean pendingUpdate;
    public CallbackToFutureAdapter.Completer<Void> completer;
    /**
     * Guards builder and completer while buildOptions reads them.
     */
    public final Object lock;
    public CaptureOptions.Builder builder;
    public final CaptureResultCallback callback;

    public CameraControlUpdater(@NonNull CameraController cameraController, @NonNull SerialExecutor serialExecutor) {
        this.active = false;
        this.pendingUpdate = false;
        this.lock = new Object();
        this.builder = new CaptureOptions.Builder();
        this.callback = new CaptureResultCallback(this);
        this.cameraController = cameraController;
        this.executor = serialExecutor;
    }

    @NonNull
    public final CaptureOptions buildOptions() {
        CaptureOptions options;
        synchronized (lock) {
            CallbackToFutureAdapter.Completer<Void> current = completer;
            if (current != null) {
                this.builder.options.insertOption(CaptureOptions.COMPLETER_TAG, current.hashCode());
            }
            CaptureOptions.Builder builder = this.builder;
            builder.getClass();
            options = new CaptureOptions(OptionBundle.copyOf(builder.options));
        }
        return options;
    }

    /**
     * pendingUpdate stays true while inactive and is cleared only after an update has been posted.
     */
    public final void replaceCompleter(CallbackToFutureAdapter.Completer<Void> newCompleter) {
        pendingUpdate = true;
        CallbackToFutureAdapter.Completer<Void> previous = completer;
        if (previous == null) {
            previous = null;
        }
        completer = newCompleter;
        if (active) {
            CameraController controller = cameraController;
            controller.getClass();
            ActionRunnable actionRunnable = new ActionRunnable(controller, 9);
            controller.executor.execute(actionRunnable);
            pendingUpdate = false;
        }
        // The previous caller is told its options were replaced.
        if (previous != null) {
            previous.setException(new ControlErrors.CanceledException("Camera2CameraControl was updated with new options."));
        }
    }
}
