package app.result;

/**
 * A result listener type that app.callback.CallbackAdapter implements; written from that one
 * caller, which names no member of it.
 */
public interface ResultListener {
}
