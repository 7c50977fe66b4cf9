// Stand-in for a Firebase common internal (firebase-common's concurrent executors, on Google's Maven
// only), under the name that the program's holders app.dispatch4.TaskRunnable and BackgroundTask
// give it: the side that an executed task's exception is reported to, with the holder that carries
// it. Nothing of the SDK is ever created, so nothing is reported.
package reporting;

public class ExceptionReporter {
    public void reportException(Exception e) {
    }

    public static class ReporterHolder {
        public ExceptionReporter reporter;
    }
}
