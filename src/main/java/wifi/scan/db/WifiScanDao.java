/*
 * Reads and writes rows of the wifi_security_scan table as WifiScanInfo records through the
 * database helper held by the base class. Lookups use the readable database and writes the
 * writable one, and each query closes its cursor before returning or rethrowing. SSID is the row's
 * identity: existsBySsid tests for it and update2 matches on it. Because the column is UNIQUE,
 * insert2 on an SSID already stored is refused by the database, and update2 is the way to change
 * such a row.
 */
package wifi.scan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import base.ProgressListener;
import app.database2.AppDatabaseHelper;

import wifi.WifiScanInfo;

public final class WifiScanDao extends ProgressListener {
    public WifiScanDao(Context context, AppDatabaseHelper databaseOpenHelper) {
        super(context, databaseOpenHelper);
    }
    /**
     * Returns whether at least one row has this SSID; moveToFirst is true only when the result is
     * not empty.
     */
    public final boolean existsBySsid(String ssid) {
        Cursor query = this.dbHelper.getReadableDatabase().query("wifi_security_scan", null, "SSID=?", new String[]{ssid}, null, null, null);
        int columnIndex = query.getColumnIndex("SSID");
        int columnIndex2 = query.getColumnIndex("timestamp");
        int columnIndex3 = query.getColumnIndex("IS_IN_WHITE_LIST");
        int columnIndex4 = query.getColumnIndex("IS_RISK");
        int columnIndex5 = query.getColumnIndex("RISK_INFO");
        boolean moveToFirst;
        if (query != null) {
            try {
                moveToFirst = query.moveToFirst();
            } catch (Throwable th) {
                // The cursor is closed before rethrowing, and a failure while closing is attached
                // as suppressed so the first error is kept.
                if (query != null) {
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } else {
            moveToFirst = false;
        }

        if(query != null) query.close();
        return moveToFirst;
    }



    /**
     * Returns whitelisted networks (stored flag 1), newest first by timestamp; empty when there
     * are none.
     */
    public final ArrayList getWhiteList() {
        ArrayList arrayList = new ArrayList();
        Cursor query = this.dbHelper.getReadableDatabase().query("wifi_security_scan", null, "IS_IN_WHITE_LIST=?", new String[]{"1"}, null, null, "timestamp DESC");
        int columnIndex = query.getColumnIndex("SSID");
        int columnIndex2 = query.getColumnIndex("timestamp");
        int columnIndex3 = query.getColumnIndex("IS_IN_WHITE_LIST");
        int columnIndex4 = query.getColumnIndex("IS_RISK");
        int columnIndex5 = query.getColumnIndex("RISK_INFO");
        try {
            // moveToFirst followed by moveToNext visits each row once; an empty cursor skips the
            // loop.
            if (query.moveToFirst()) {
                do {
                    // Arguments follow the WifiScanInfo constructor order: whitelist flag, SSID,
                    // timestamp, risk flag, risk info. Any nonzero stored flag reads as true.
                    arrayList.add(new WifiScanInfo(query.getInt(columnIndex3) != 0, query.getString(columnIndex), query.getLong(columnIndex2), query.getInt(columnIndex4) != 0, query.getString(columnIndex5)));
                } while (query.moveToNext());
            }
        } catch (Throwable th) {
            try {
                query.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        query.close();
        return arrayList;
    }
    /**
     * Returns the known networks that are not whitelisted, newest first, or an empty list.
     */
    public final ArrayList getNotInWhiteList() {
        ArrayList arrayList = new ArrayList();
        Cursor query = this.dbHelper.getReadableDatabase().query("wifi_security_scan", null, "IS_IN_WHITE_LIST=?", new String[]{"0"}, null, null, "timestamp DESC");
        try {
            int ssidIndex = query.getColumnIndex("SSID");
            int timestampIndex = query.getColumnIndex("timestamp");
            int whiteListIndex = query.getColumnIndex("IS_IN_WHITE_LIST");
            int riskIndex = query.getColumnIndex("IS_RISK");
            int riskInfoIndex = query.getColumnIndex("RISK_INFO");
            // A fresh cursor sits before the first row, so moveToNext alone reaches every row, as
            // the do-while in getWhiteList does.
            while (query.moveToNext()) {
                arrayList.add(new WifiScanInfo(query.getInt(whiteListIndex) != 0, query.getString(ssidIndex), query.getLong(timestampIndex), query.getInt(riskIndex) != 0, query.getString(riskInfoIndex)));
            }
        } finally {
            query.close();
        }
        return arrayList;
    }

    /**
     * Writes all five fields as a new row; booleans are stored as 1 or 0, and _id comes from
     * AUTOINCREMENT. Example: isRisk true and isInWhiteList false give IS_RISK 1 and
     * IS_IN_WHITE_LIST 0.
     */
    public final void insert2(WifiScanInfo wifiScanRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("SSID", wifiScanRecord.ssid);
        contentValues.put("timestamp", wifiScanRecord.lastScanTime);
        contentValues.put("IS_IN_WHITE_LIST", wifiScanRecord.isInWhiteList ? 1 : 0);
        contentValues.put("IS_RISK", wifiScanRecord.isRisk ? 1 : 0);
        contentValues.put("RISK_INFO", wifiScanRecord.riskInfo);
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        // If the SSID is already stored, the UNIQUE constraint refuses the row;
        // SQLiteDatabase.insert then returns -1 rather than throwing.
        writableDatabase.insert("wifi_security_scan", null, contentValues);
    }

    /**
     * Overwrites every column of the row whose SSID matches the record's, with SSID set to the
     * same value; if no row matches, nothing changes.
     */
    public final void update2(WifiScanInfo wifiScanRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("SSID", wifiScanRecord.ssid);
        contentValues.put("timestamp", wifiScanRecord.lastScanTime);
        contentValues.put("IS_IN_WHITE_LIST", wifiScanRecord.isInWhiteList ? 1 : 0);
        contentValues.put("IS_RISK", wifiScanRecord.isRisk ? 1 : 0);
        contentValues.put("RISK_INFO", wifiScanRecord.riskInfo);
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        writableDatabase.update("wifi_security_scan", contentValues, "SSID=?", new String[]{wifiScanRecord.ssid});
    }
}
