package result;

/**
 * A request whose result is handed to its callback on the main thread (app.dispatch.SecurityStateRunnable
 * kind 2); written from that caller, which names only the callback.
 */
public final class ResultRequest {
    public interface Callback {
        void onSuccess(ResultData data);
    }
}
