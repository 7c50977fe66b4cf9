package app.common;

/**
 * Holds the event types that the player holders implement: each event hands itself to one
 * listener through invoke.
 */
public final class ListenerCallback {
    private ListenerCallback() {
    }

    public interface Callback {
        void invoke(Object listener);
    }

    public interface Invoker {
        void invoke(Object listener);
    }
}
