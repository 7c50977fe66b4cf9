package app.event;

/** The change callback type that ListenerAdapter implements; nothing calls a member of it. */
public interface ChangeCallback {
}
