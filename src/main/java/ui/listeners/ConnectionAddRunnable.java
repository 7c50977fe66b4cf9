package ui.listeners;

import app.cache.StoredEntry;

import com.jalnolin.activities.LegacyMainActivity;

import entries.TaskEntry;

/**
 * Adds an SMB entry holding only host and user; no password or path is stored here.
 */
public final class ConnectionAddRunnable implements Runnable {

    public final LegacyMainActivity activity;
    public final String host;
    public final String user;

    public ConnectionAddRunnable(LegacyMainActivity activity, String host, String user) {
        this.activity = activity;
        this.host = host;
        this.user = user;
    }

    @Override
    public final void run() {
        activity.dataHandler.addEntry(new TaskEntry(StoredEntry.Type.SMB, host, user));
    }
}
