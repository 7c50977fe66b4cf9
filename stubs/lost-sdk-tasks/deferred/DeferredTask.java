// Stand-in for an outside SDK's deferred task, under the lost name that the program's holder
// app.tasks5.ActionRunnable (kind 14) gives it; the names do not tell which product it belongs to
// (its package beside Firebase's deferred-component types), and no registry serves it under them.
// Only the step the holder runs on it; nothing in the tree creates one, so nothing runs.
package deferred;

public abstract class DeferredTask {
    public void runTask(DeferredTask task) {
    }
}
