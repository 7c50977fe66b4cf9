/*
 * Removes rows from the package_to_name table whose package is no longer installed on the device.
 * The work runs on the JobIntentService background thread. It reads every package_name row, keeps
 * the names that AppUtils.isAppInstalled rejects, then deletes those rows one name at a time and
 * logs the number removed. The intent is never read.
 */
package com.belrovio.mireria.service;

import androidx.core.app.JobIntentService;

import cleanbase.PackageToNameDbHelper;

import collections.CollectionUtils;


import app.file2.AppUtils;

import app.lifecycle2.Logger2;

import app.logging.LogUtils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class CleanPackageToNameDBJobIntentService extends JobIntentService {
    public static final Logger2 LOG = Logger2.createLogger(CleanPackageToNameDBJobIntentService.class);

    /**
     * Built on the first work item if still null, so a helper assigned beforehand is reused.
     */
    public PackageToNameDbHelper dbHelper;

    @Override
    public final void onHandleWork(@Nullable Intent intent) {
        if (this.dbHelper == null) {
            this.dbHelper = new PackageToNameDbHelper(getApplicationContext());
        }

        // 查询出所有包名
        ArrayList<String> packageNameList = new ArrayList<>();
        SQLiteDatabase readableDatabase = dbHelper.openHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // A repeated name is listed twice; its second delete finds no row and goes to the
            // error log.
            cursor = readableDatabase.query("package_to_name", new String[]{"package_name"}, null, null, null, null,
                    null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex("package_name");
                if (cursor.moveToFirst()) {
                    do {
                        packageNameList.add(cursor.getString(columnIndex));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            // Runs in finally so the cursor is closed even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // An empty table stops here, before any install checks or writable database.
        if (CollectionUtils.isEmpty(packageNameList)) {
            return;
        }

        // 排除掉已经安装了的包名
        Context context = getApplicationContext();
        ArrayList<String> uninstalledPackageNameList = new ArrayList<>();
        for (String packageName : packageNameList) {
            if (!AppUtils.isAppInstalled(context, packageName)) {
                uninstalledPackageNameList.add(packageName);
            }
        }

        if (CollectionUtils.isEmpty(uninstalledPackageNameList)) {
            return;
        }

        // 清除数据库中没有安装的包名
        int deletePackageNameCount = 0;
        // The count is per name, not per row: if three names are each deleted, the count is 3,
        // whatever the rows removed.
        for (String packageName : uninstalledPackageNameList) {
            if (dbHelper.openHelper.getWritableDatabase()
                    .delete("package_to_name", "package_name = ?", new String[]{packageName}) > 0) {
                deletePackageNameCount++;
            } else {
                LOG.error("Delete package name from package_to_name failed, packageName: " + packageName, null);
            }
        }

        LogUtils.logCount("Cleaned uninstalled package from package to name db, count: ", deletePackageNameCount, LOG);
    }
}
