package listener;

/** Holds the handler type that the merged holders implement; nothing calls a member of it. */
public final class ListenerCallback {
    private ListenerCallback() {
    }

    public interface Handler {
    }

    /** A copy worker's progress in bytes done (app.callback.DispatchingListener). */
    public interface CompletionCallback {
        void onCopyProgress(long bytes);
    }
}
