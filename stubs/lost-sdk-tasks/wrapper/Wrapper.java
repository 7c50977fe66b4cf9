// Stand-in for an outside SDK's wrapped action, under the lost name that the program's holder
// app.tasks5.ActionRunnable (kind 15) gives it; the names do not tell which product it belongs to,
// and no registry serves it under them. Only the step the holder runs on it; nothing in the tree
// creates one, so nothing runs.
package wrapper;

public abstract class Wrapper {
    public void perform() {
    }
}
