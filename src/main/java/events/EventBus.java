package events;

/**
 * Holds the subscriber type that the merged holder app.callback2.Dispatcher implements; nothing
 * calls a member of it.
 */
public final class EventBus {
    private EventBus() {
    }

    public interface Subscriber {
    }
}
