package app.handler;

/**
 * A result handler type; app.callback.CallbackAdapter (kind 9) casts its input to it. Written from
 * that one caller, which calls no member of it.
 */
public interface ResultHandler {
}
