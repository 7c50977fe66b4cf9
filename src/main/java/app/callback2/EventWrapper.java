package app.callback2;

/**
 * An event handed to a Callbacks.Listener through ListenerEvent (event type 0), with the data that
 * came with it.
 */
public final class EventWrapper {
    public Object data;
}
