package io.bidmachine;

import app.cast.core.ResultCallback;

/**
 * Holder of the program's own code, built as {@code new CastAnswerCallback(callback)}: hands a cast device's
 * yes/no answer (stopped, resumed) on to the caller's callback, if there is one.
 */
public final class CastAnswerCallback {
    public final ResultCallback<Boolean> callback;

    public CastAnswerCallback(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    public final void onAnswer(boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
