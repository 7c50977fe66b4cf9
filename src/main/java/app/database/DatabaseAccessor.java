package app.database;

import android.content.Context;

import app.storage.AppDatabaseHelper;

public class DatabaseAccessor {
    public final Context context;
    public final DatabaseOpenHelper helper;

    public DatabaseAccessor(Context context, DatabaseOpenHelper helper) {
        this.context = context.getApplicationContext();
        this.helper = helper;
    }

    public DatabaseAccessor(Context context, AppDatabaseHelper helper) {
        this.context = context.getApplicationContext();
        this.helper = helper;
    }

}
