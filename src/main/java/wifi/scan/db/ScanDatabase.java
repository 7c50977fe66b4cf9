package wifi.scan.db;

import android.content.Context;

import app.database.DatabaseOpenHelper;

public final class ScanDatabase extends DatabaseOpenHelper {
    public static volatile ScanDatabase mInstance;


    @Override
    public final void defineIndexes() {
    }

    /**
     * The scan table is created through the migration added here, and no indexes are defined.
     */
    @Override
    public final void defineTables() {
        addMigration(new ScanTableCreator());
    }

    public ScanDatabase(Context context, String str, int i) {
        super(context, str, i);
    }


}
