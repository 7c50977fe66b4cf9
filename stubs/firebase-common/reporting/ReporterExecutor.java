// Stand-in for a Firebase common internal (firebase-common's concurrent executors, on Google's Maven
// only), under the name that the program's holders app.dispatch4.TaskRunnable and TaskRunnable9
// give it: the executor that wraps each task so that its exception is reported, with the executor
// it hands tasks to.
// Nothing of the SDK is ever created, so it runs nothing.
package reporting;

import java.util.concurrent.Executor;

public class ReporterExecutor {
    public Executor executor;
}
