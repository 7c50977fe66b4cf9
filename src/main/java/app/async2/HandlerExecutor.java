/*
 * Adapts a Handler to the Executor interface by posting each command to the handler's thread. When
 * post returns false because the looper is quitting, the command is rejected with
 * RejectedExecutionException.
 */
package app.async2;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        Objects.requireNonNull(command);
        if (handler.post(command)) return;
        throw new RejectedExecutionException(handler + " is shutting down");
    }
}
