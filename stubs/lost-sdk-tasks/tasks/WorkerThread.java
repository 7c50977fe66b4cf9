// Stand-in for an outside SDK's worker thread (under the lost name that the program's helper
// app.callback2.ActionRouter.startAndCheck gives it; the names do not tell its product), made with a
// name and an SDK category. Nothing calls the helper; the thread runs nothing.
package tasks;

public class WorkerThread extends Thread {
    public WorkerThread(String name, String category) {
        super(name);
    }
}
