package events;

/**
 * Posted on the EventBus when the scan results or favorites that the history lists show have
 * changed (a result saved, its favorite state or its label changed).
 */
public final class DataChangedEvent {
}
