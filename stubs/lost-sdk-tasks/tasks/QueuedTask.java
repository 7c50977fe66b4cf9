// Stand-in for an outside SDK's queued task (under the lost name that the program's holder
// app.async.TaskRunnable gives it; the names do not tell its product), run through its static
// execute step. Nothing creates one; execute runs nothing.
package tasks;

public final class QueuedTask {
    public static void execute(QueuedTask task) {
    }
}
