package app.scan;

import android.content.Context;
import android.database.Cursor;

import app.lifecycle2.Logger2;
import cleanbase.PackageToNameDbHelper;

/** The stored names of installed apps (table package_to_name), by package name. */
public final class AppNameStore {
    public static final Logger2 LOGGER = Logger2.forClass(AppNameStore.class);

    public final PackageToNameDbHelper database;

    public AppNameStore(Context context) {
        this.database = new PackageToNameDbHelper(context);
    }

    /** The stored name of the package, or null when none is stored. */
    public final String getAppName(String packageName) {
        try (Cursor cursor = database.openHelper.getReadableDatabase().query("package_to_name",
                new String[]{"app_name"}, "package_name = ?", new String[]{packageName}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
