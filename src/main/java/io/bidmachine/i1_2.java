package io.bidmachine;

import app.cast.core.ResultCallback;

/**
 * Holder of the program's own code, built as {@code new i1_2(callback)}: hands a cast device's
 * yes/no answer (stopped, resumed) on to the caller's callback, if there is one.
 */
public final class i1_2 {
    public final ResultCallback<Boolean> callback;

    public i1_2(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    public final void e(boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
