/*
 * Runnable that saves an SMB entry to the activity's database. It passes host, user, password and
 * path to saveEntry in that order. Unlike ConnectionAddRunnable, it includes the password and the
 * path.
 */
package ui.listeners;

import app.database3.BookmarkDatabase;

import com.jalnolin.activities.LegacyMainActivity;

public final class SmbConnectRunnable implements Runnable {
    public final LegacyMainActivity activity;
    public final String host;
    public final String user;
    public final String password;
    public final String path;

    public SmbConnectRunnable(LegacyMainActivity activity, String host, String user, String password, String path) {
        this.activity = activity;
        this.host = host;
        this.user = user;
        this.password = password;
        this.path = path;
    }

    @Override
    public final void run() {
        activity.database.saveEntry(BookmarkDatabase.Table.SMB, host, user, password, path);
    }
}
