package listener;

/** Holds the handler type that the merged holders implement; nothing calls a member of it. */
public final class ListenerCallback {
    private ListenerCallback() {
    }

    public interface Handler {
    }
}
