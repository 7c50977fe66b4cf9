package app.callback;

/**
 * The capture that a CaptureCallback is told of (app.tasks5.CallbackRunnable, kind 6); nothing reads
 * a member of it.
 */
public final class CaptureEvent {
}
