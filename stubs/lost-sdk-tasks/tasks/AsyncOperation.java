// Stand-in for an outside SDK's asynchronous operation (under the lost name that the program's holder
// app.dispatch4.TaskRunnable5 gives it; the names do not tell its product): only its callbacks with
// the error handler that the holder tells of a failure. Nothing creates one, so nothing is told.
package tasks;

public class AsyncOperation {
    public final Callbacks callbacks;

    public AsyncOperation(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public static class Callbacks {
        public final ErrorHandler errorHandler;

        public Callbacks(ErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
        }
    }

    public interface ErrorHandler {
        void onError(Exception e);
    }
}
