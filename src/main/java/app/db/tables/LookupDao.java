package app.db.tables;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import java.util.List;

import base.ProgressListener;

/**
 * A table read as a set of string keys (StringLookup loads all of them at once).
 */
public abstract class LookupDao extends ProgressListener {
    public LookupDao(Context context, SQLiteOpenHelper databaseHelper) {
        super(context, databaseHelper);
    }

    /** Every key of the table. */
    @NonNull
    public abstract List<String> loadAll();
}
