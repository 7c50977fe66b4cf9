package downloadmodel;

/**
 * Posted on the EventBus by app.network2.NetworkChangeReceiver whenever a connectivity broadcast
 * carries network info, connected or not. It carries no data.
 */
public final class FilesChangedEvent {
}
