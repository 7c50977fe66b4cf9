/*
 * Future callback that closes the controller's session whatever the outcome; on failure it also
 * hands the throwable to the completer callback, while success only closes the session.
 */
package app.callback;

import app.concurrent.FutureCallback;
import app.futures.Completer;

public final class ResultCallback implements FutureCallback<Void> {

    public final CaptureController owner;
    public final Completer.Callback callback;

    public ResultCallback(CaptureController owner, Completer.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        owner.closeSession();
        this.callback.fail(throwable);
    }

    @Override
    public final void onSuccess(Void unused) {
        owner.closeSession();
    }
}
