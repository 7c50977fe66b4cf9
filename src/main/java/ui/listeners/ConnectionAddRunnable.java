/*
 * Runnable that adds an SMB bookmark to the activity's database as a RemoteEntry built from host
 * and user. Unlike SmbConnectRunnable, it passes no password or path.
 */
package ui.listeners;

import app.database3.BookmarkDatabase;
import app.remote.RemoteEntry;

import com.jalnolin.activities.LegacyMainActivity;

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
        activity.database.addEntry(new RemoteEntry(BookmarkDatabase.Table.SMB, host, user));
    }
}
