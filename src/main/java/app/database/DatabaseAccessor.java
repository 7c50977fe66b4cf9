/*
 * Holds the application context and an open helper for database access. Both constructors keep the
 * application context rather than the one passed in. The AppDatabaseHelper overload relies on that
 * type being an SQLiteOpenHelper.
 */
package app.database;

import android.content.Context;

import android.database.sqlite.SQLiteOpenHelper;

import app.database2.AppDatabaseHelper;

public class DatabaseAccessor {
    public final Context context;
    public final SQLiteOpenHelper helper;

    public DatabaseAccessor(Context context, SQLiteOpenHelper helper) {
        this.context = context.getApplicationContext();
        this.helper = helper;
    }

    public DatabaseAccessor(Context context, AppDatabaseHelper helper) {
        this.context = context.getApplicationContext();
        this.helper = helper;
    }

}
