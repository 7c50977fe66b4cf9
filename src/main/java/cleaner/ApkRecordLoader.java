/*
 * Loads one batch of junk rules from the "jp" table of JunkDatabase and keeps the rules that match
 * something on external storage. It decodes each row's strings into a CleanItem. It then drops
 * rules whose first path segment is not an allowed package and keeps those whose path exists or
 * whose pattern matches. While walking the rules, it adds the package names of mode-1 rules that
 * are in the scan task's candidate set to that task's matchedPackages. Kept items are buffered,
 * then appended to the shared results list under a lock held on the class.
 */
package cleaner;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import db.ValueDecoder;

import app.log2.CrashReporter;

import model.CleanItem;

import scanning.ScanUtils;

import text.TextUtil;

import app.file2.FlagHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.PatternSyntaxException;

public final class ApkRecordLoader implements Runnable {
    public final Context appContext;
    public final Set<String> allowedPackages;
    public final List<CleanItem> results;
    public final LoadCallback callback;
    /**
     * Lowest _id read, inclusive.
     */
    public final int startId;
    /**
     * Row limit for one batch, passed to the query as a string.
     */
    public final int batchSize;
    /**
     * Holds this run's matches so that results is locked only once, at the end.
     */
    public final ArrayList matchedItems;


    public interface LoadCallback {
    }


    public ApkRecordLoader(Context context, int startId, HashSet<String> knownPackages,
                           ArrayList<CleanItem> output, JunkScanTask.RecordListener callback) {
        this.appContext = context.getApplicationContext();
        this.startId = startId;
        this.batchSize = 100;
        this.allowedPackages = knownPackages;
        this.results = output;
        this.callback = callback;
        this.matchedItems = new ArrayList();
    }

    @Override
    public void run() {
        JunkDatabase junkDatabase = JunkDatabase.getInstance(appContext);
        Context dbContext = junkDatabase.context;
        SQLiteDatabase database = junkDatabase.getDatabase();
        List<CleanItem> dbRecords;
        if (database == null) {
            JunkDatabase.logger.error("Fail to get jpdb!", null);
            dbRecords = null;
        } else {
            FlagHolder.setFlag(FlagHolder.getFlag() ? 1 : 0);
            // Selects rows with _id >= startId in ascending order, at most batchSize of them. For
            // example, startId 200 gives the first 100 rows from id 200 upward. The cursor is
            // closed by try-with-resources.
            try (Cursor cursor = database.query("jp", null, "_id >= ?", new String[]{String.valueOf(startId)},
                    null, null, "_id ASC", TextUtil.concat(batchSize, ""))) {
                if (cursor.moveToFirst()) {
                    int idIndex = cursor.getColumnIndex("_id");
                    int modeIndex = cursor.getColumnIndex("c1");
                    int pathIndex = cursor.getColumnIndex("c2");
                    int appNameIndex = cursor.getColumnIndex("c3");
                    int packageNameIndex = cursor.getColumnIndex("c4");
                    int lastIndex = cursor.getColumnIndex("c5");
                    // Sized by row count, though rows with an empty decoded path are not added.
                    dbRecords = new ArrayList<>(cursor.getCount());
                    do {
                        CleanItem record = new CleanItem();
                        record.id = cursor.getInt(idIndex);
                        record.mode = cursor.getInt(modeIndex);
                        // Records without a decodable path are skipped
                        if (!TextUtils.isEmpty(record.path = ValueDecoder.decode(dbContext, cursor.getString(pathIndex)))) {
                            record.appName = ValueDecoder.decode(dbContext, cursor.getString(appNameIndex));
                            record.packageName = ValueDecoder.decode(dbContext, cursor.getString(packageNameIndex));
                            cursor.getInt(lastIndex);
                            dbRecords.add(record);
                        }
                    } while (cursor.moveToNext());
                } else {
                    dbRecords = null;
                }
            }
        }
        // With no database, no rows or no usable paths, results is left untouched.
        if (dbRecords == null || dbRecords.isEmpty()) {
            return;
        }
        for (CleanItem item : dbRecords) {
            // Cancellation is checked before each record; breaking still reaches the addAll below
            // with whatever matched so far.
            if (((JunkScanTask.RecordListener) callback).outer.cancelled) {
                break;
            }
            JunkScanTask.RecordListener cb = (JunkScanTask.RecordListener) callback;
            // matchedPackages is shared with other threads, so it is written under its own lock.
            if (item.mode == 1 && cb.outer.candidatePackages.contains(item.packageName)) {
                synchronized (cb.outer.matchedPackages) {
                    cb.outer.matchedPackages.add(item.packageName);
                }
            }
            String pathPrefix = item.path;
            // The first segment is taken after dropping the leading character. For example,
            // "/com.foo/cache" has its next slash at index 8, giving "com.foo", and "/abc" gives
            // "abc". Paths starting with "/>_<" skip this filter.
            if (!pathPrefix.startsWith("/>_<")) {
                int slashIndex = pathPrefix.indexOf("/", 1);
                String packageSegment;
                if (slashIndex >= 0) {
                    packageSegment = pathPrefix.substring(1, slashIndex).toLowerCase();
                } else {
                    packageSegment = pathPrefix.substring(1).toLowerCase();
                }
                if (!allowedPackages.contains(packageSegment)) {
                    continue;
                }
            }
            // A plain path is resolved against the external storage root. A path containing ">_<"
            // is turned into a regex and searched from that root.
            if (!item.path.contains(">_<")) {
                if (new File(Environment.getExternalStorageDirectory(), item.path).exists()) {
                    matchedItems.add(item);
                }
            } else {
                boolean matched = false;
                try {
                    matched = ScanUtils.existsMatching(Environment.getExternalStorageDirectory(),
                            ScanUtils.toRegex(item.path), -1);
                } catch (PatternSyntaxException e) {
                    ScanUtils.logger.error(null, e);
                    CrashReporter.getInstance().report(e);
                }
                if (matched) {
                    matchedItems.add(item);
                }
            }
        }
        // The lock is on the class object, so every loader sharing one results list appends in
        // turn.
        synchronized (ApkRecordLoader.class) {
            results.addAll(matchedItems);
        }
    }
}
