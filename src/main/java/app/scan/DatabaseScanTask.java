/*
 * Loads one batch of up to 100 records from the "jp" table, with _id at or above startId in
 * ascending order. It decodes each record's path, app name and package name, and drops records
 * whose decoded path is empty. Each remaining record is then checked against external storage.
 * Type 1 records of installed packages are noted in the session's matchedPackages. A record counts
 * as a match when its wildcard path matches or its plain path exists. Matches gather in this
 * task's own list and join the shared results list in one locked step at the end.
 */
package app.scan;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import com.applovin.shadow.okhttp3.internal.http2.a_2;

import app.util.PolicyStub;

import data.NameDecoder;

import files.FileScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.PatternSyntaxException;

import app.lifecycle2.ErrorReporter;

import model.ScanRecord;

public final class DatabaseScanTask implements Runnable {

    public final Context context;
    public final int startId;
    public final int batchSize;
    /**
     * Lower-case top-level directory names. A plain path whose first segment is not in this set is
     * skipped.
     */
    public final HashSet dirNames;
    public final ArrayList results;
    /**
     * Gives access to the scan session, whose cancelled flag, installedPackages and
     * matchedPackages are used here.
     */
    public final ScanSession.ScanListener listener;
    public final ArrayList matches;

    public DatabaseScanTask(Context context, int startId, HashSet dirNames, ArrayList results, ScanSession.ScanListener listener) {
        this.context = context.getApplicationContext();
        this.startId = startId;
        this.batchSize = 100;
        this.dirNames = dirNames;
        this.results = results;
        this.listener = listener;
        this.matches = new ArrayList();
    }

    @Override
    public final void run() {
        SessionStatesB store = SessionStatesB.getInstance(this.context);
        int startId = this.startId;
        int batchSize = this.batchSize;
        Context storeContext = store.context;
        SQLiteDatabase database = store.getDatabase();
        ArrayList<ScanRecord> records;
        // With no database or no rows, records stays null and nothing is added to results.
        if (database == null) {
            SessionStatesB.LOGGER.error("Fail to get jpdb!", null);
            records = null;
        } else {
            PolicyStub.setMode(PolicyStub.isSupported() ? 1 : 0);
            try (Cursor cursor = database.query("jp", null, "_id >= ?", new String[]{String.valueOf(startId)},
                    null, null, "_id ASC", a_2.b(batchSize, ""))) {
                if (cursor.moveToFirst()) {
                    int idIndex = cursor.getColumnIndex("_id");
                    int typeIndex = cursor.getColumnIndex("c1");
                    int pathIndex = cursor.getColumnIndex("c2");
                    int appNameIndex = cursor.getColumnIndex("c3");
                    int packageNameIndex = cursor.getColumnIndex("c4");
                    int extraIndex = cursor.getColumnIndex("c5");
                    records = new ArrayList<>(cursor.getCount());
                    do {
                        ScanRecord record = new ScanRecord();
                        record.id = cursor.getInt(idIndex);
                        record.type = cursor.getInt(typeIndex);
                        record.path = NameDecoder.decode(storeContext, cursor.getString(pathIndex));
                        if (!TextUtils.isEmpty(record.path)) {
                            record.appName = NameDecoder.decode(storeContext, cursor.getString(appNameIndex));
                            record.packageName = NameDecoder.decode(storeContext, cursor.getString(packageNameIndex));
                            cursor.getInt(extraIndex);
                            records.add(record);
                        }
                    } while (cursor.moveToNext());
                } else {
                    records = null;
                }
            }
        }
        if (records != null && !records.isEmpty()) {
            for (ScanRecord fileRecord2 : records) {
                // Cancellation stops the loop, but the matches found so far are still added to
                // results below.
                if (this.listener.session.cancelled) {
                    break;
                }
                if (fileRecord2.type == 1
                        && this.listener.session.installedPackages.contains(fileRecord2.packageName)) {
                    synchronized (this.listener.session.matchedPackages) {
                        this.listener.session.matchedPackages.add(fileRecord2.packageName);
                    }
                }
                // Paths beginning with "/>_<" have a pattern as their first segment, so they
                // bypass the directory filter. For "/DCIM/x", indexOf("/", 1) is 5 and the segment
                // is "dcim". For "/foo", with no second slash, the segment is "foo". The path must
                // start with one separator, which substring(1) drops.
                if (!fileRecord2.path.startsWith("/>_<")) {
                    int slashIndex = fileRecord2.path.indexOf("/", 1);
                    String topDir = slashIndex >= 0 ? fileRecord2.path.substring(1, slashIndex).toLowerCase()
                            : fileRecord2.path.substring(1).toLowerCase();
                    if (!dirNames.contains(topDir)) continue;
                }
                String path = fileRecord2.path;
                // Paths containing ">_<" are wildcard patterns.
                if (path.contains(">_<")) {
                    boolean matched;
                    try {
                        File sdCard = Environment.getExternalStorageDirectory();
                        // The pattern is matched from the external storage root. A pattern that
                        // fails to compile is logged and reported, and the record is treated as
                        // not matching.
                        matched = FileScanner.matches(sdCard, FileScanner.toPattern(path), -1);
                    } catch (PatternSyntaxException e) {
                        FileScanner.LOGGER.error(null, e);
                        ErrorReporter.getInstance().report(e);
                        matched = false;
                    }
                    if (matched) {
                        this.matches.add(fileRecord2);
                    }
                } else {
                    // A plain path is resolved against the external storage root and counts only
                    // if something exists there.
                    File diskFile = new File(Environment.getExternalStorageDirectory(), fileRecord2.path);
                    if (diskFile.exists()) {
                        this.matches.add(fileRecord2);
                    }
                }
            }
            // One class-wide lock covers every instance, so tasks sharing the same results list
            // add their batches one at a time.
            synchronized (DatabaseScanTask.class) {
                this.results.addAll(this.matches);
            }
        }
    }
}
