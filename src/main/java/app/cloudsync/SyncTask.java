package app.cloudsync;

/**
 * A sync task, written from its one caller (app.dispatch4.ActionRunnable4, its last case): only
 * the listener that is told when the task completes.
 */
public final class SyncTask {
    public interface Listener {
        void onComplete();
    }
}
