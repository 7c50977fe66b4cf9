package app.callback2;

/**
 * What ListenerAdapter's kind-0 event hands to an ActionDispatcher.ActionSink: the event's target
 * itself.
 */
public interface ActionHandler {
}
