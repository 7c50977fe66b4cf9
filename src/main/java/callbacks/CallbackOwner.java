package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Owns a callback that its task runs (app.dispatch5.DispatchRunnable kind 4 runs the callback of
 * the task's owner).
 */
public final class CallbackOwner {
    public final Function0<Unit> callback;

    public CallbackOwner(Function0<Unit> callback) {
        this.callback = callback;
    }

    /** A task of its owner; running it runs the owner's callback. */
    public final class Task {
        public final CallbackOwner this$0 = CallbackOwner.this;
    }
}
