package request;

/**
 * A request run for an owner; a failed request reports its error to the owner's callback, on the
 * thread that runs the report (com.adjust.sdk.r0_2).
 */
public class RequestTask {
    public Owner owner;

    /** Whoever asked for the request, with the callback that hears how it ends. */
    public static class Owner {
        public Callback callback;
    }

    /** Told that the request failed. */
    public interface Callback {
        void onError(Exception error);
    }
}
