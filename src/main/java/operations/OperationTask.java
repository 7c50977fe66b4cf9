package operations;

import android.content.Context;

/**
 * A file operation of the file manager, run away from the main thread, with the context that its
 * messages are shown from (app.dispatch4.TaskRunnable7).
 */
public abstract class OperationTask {
    public final Context context;

    protected OperationTask(Context context) {
        this.context = context;
    }
}
