package app.sync;

/**
 * A count of pending steps under one lock. Each step that finishes takes one from pending
 * (app.dispatch4.ActionRunnable8 kind 14); the last one completes it, and a step too many records
 * its error instead.
 */
public class CountdownTask {
    public final Object lock = new Object();
    public long pending;
    public boolean completed;
    public Exception error;

    public void complete() {
        synchronized (lock) {
            completed = true;
        }
    }
}
