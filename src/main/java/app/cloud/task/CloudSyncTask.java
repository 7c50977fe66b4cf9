package app.cloud.task;

import app.cloud.event.CloudEvent;

/**
 * A cloud sync task as app.dispatch4.AsyncActionRunnable reaches it: the listener that it tells
 * its events. The sync itself is not in the tree.
 */
public final class CloudSyncTask {
    public Listener listener;

    /** Told each event of the sync. */
    public interface Listener {
        void onEvent(CloudEvent event);
    }
}
