package app.callback2;

/**
 * An event target that carries one value; ListenerAdapter's other kinds hand that value to an
 * ActionDispatcher.ActionSink.
 */
public class ActionSource {
    public Object value;
}
