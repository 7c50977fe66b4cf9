package base;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of a table's data access object: the application context and the database helper that
 * its queries open.
 */
public class ProgressListener {
    public final Context context;
    public final SQLiteOpenHelper databaseHelper;
    /** The same helper, under the name that most callers of the table objects read. */
    public final SQLiteOpenHelper dbHelper;

    public ProgressListener(Context context, SQLiteOpenHelper databaseHelper) {
        this.context = context.getApplicationContext();
        this.databaseHelper = databaseHelper;
        this.dbHelper = databaseHelper;
    }
}
