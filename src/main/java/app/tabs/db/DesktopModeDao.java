package app.tabs.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import base.ProgressListener;

/**
 * Access to the desktop_mode table (the hosts that open in desktop mode) through the database
 * helper that holds it.
 */
public final class DesktopModeDao extends ProgressListener {
    public DesktopModeDao(Context context, SQLiteOpenHelper databaseHelper) {
        super(context, databaseHelper);
    }
}
