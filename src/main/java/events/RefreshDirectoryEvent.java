package events;

/**
 * Posted on the EventBus when a copy or move task has ended or was cancelled; the file explorer
 * presenters reload the folder they show.
 */
public final class RefreshDirectoryEvent {
}
