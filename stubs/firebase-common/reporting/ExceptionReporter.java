// Stand-in for a Firebase common internal (firebase-common's concurrent executors, on Google's Maven
// only), under the name that the program's holders app.dispatch4.TaskRunnable and BackgroundTask
// give it: the side that an executed task's exception is reported to, with the holder that carries
// it; and (for app.dispatch4.TaskRunnable5 and TaskRunnable9) the callback of a scheduled task with
// the completion that gets its result or exception. Nothing of the SDK is ever created, so nothing
// is reported or completed.
package reporting;

public class ExceptionReporter {
    public void reportException(Exception e) {
    }

    public static class ReporterHolder {
        public ExceptionReporter reporter;
    }

    public interface Callback {
    }

    public static class Completion {
        public void setResult(Object result) {
        }

        public void setException(Throwable error) {
        }
    }

    public static class ReporterCallback implements Callback {
        public Completion this$0;
    }
}
