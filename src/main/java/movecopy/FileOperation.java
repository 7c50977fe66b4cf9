package movecopy;

import com.jalnolin.utils.DatapointParcelable;

/**
 * A file move/copy operation. Its {@link Worker} reports progress through a
 * {@link Worker.ProgressCallback}; the main-thread runnables (app.browser.task.CallbackDispatchTask2,
 * app.dispatch4.ActionRunnable7 action 25) hand each data point to the worker's service with the
 * worker's operation.
 */
public final class FileOperation {

    /** Shows the progress of an operation. */
    public interface ProgressService {
        void publishProgress(DatapointParcelable datapoint, int operation);
    }

    public static final class Worker {
        public final ProgressService service;
        public final int operation;

        public Worker(ProgressService service, int operation) {
            this.service = service;
            this.operation = operation;
        }

        public static final class ProgressCallback {
            public final Worker outer;

            public ProgressCallback(Worker outer) {
                this.outer = outer;
            }
        }
    }
}
