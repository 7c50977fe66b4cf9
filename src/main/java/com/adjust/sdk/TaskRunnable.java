/*
 * Runs one of three jobs chosen by kind. Kind 0 forwards an ad-revenue record to ActivityHandler.
 * Kind 1 finishes an image save by renaming a temporary file onto the capture's destination file,
 * then reports success through the saver's executor or failure through saver.b. Any other kind
 * opens a database read-only for DatabaseViewerActivity, gathers its table names into the
 * activity's list and adapter, and then posts a UI update.
 */
package com.adjust.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.ArrayAdapter;

import androidx.camera.core.ImageCapture;

import app.callback.ImageSaver;
import app.dispatch4.DispatchRunnable12;
import app.dispatch4.DispatchRunnable7;
import app.fileops.FileOperationException;

import com.jalnolin.activities.DatabaseViewerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

import nj.RootUtils;

public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object argument;

  public TaskRunnable(final int kind, final Object target, final Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ActivityHandler.q((ActivityHandler) target, (AdjustAdRevenue) argument);
        return;
      case 1: {
        var saver = (ImageSaver) target;
        var file = (File) argument;
        var err = ImageSaver.ErrorCode.FILE_IO_FAILED;
        Exception exc = null;
        Uri savedUri = null;
        ImageCapture.OutputFileOptions dest = saver.d;
        try {
          var out = dest.file;
          // An existing destination file is deleted first so the rename does not collide with it.
          if (out.exists()) {
            out.delete();
          }

          // A failed rename leaves err set and exc null, and that choice later selects the "Failed
          // to rename file." message.
          if (file.renameTo(out)) {
            err = null;
            exc = null;
          } else {
            exc = null;
            err = ImageSaver.ErrorCode.FILE_IO_FAILED;
          }

          // The URI is built even after a failed rename, but it is only used when err is null.
          savedUri = Uri.fromFile(out);
        } catch (IllegalArgumentException e) {
          err = ImageSaver.ErrorCode.FILE_IO_FAILED;
          exc = e;
        } finally {
          // The temporary file is deleted in every case, and after a successful rename nothing
          // remains under its old name.
          file.delete();
        }

        // exc is non-null only on the IllegalArgumentException path, so the message tells a write
        // failure from a rename failure.
        if (err != null) {
          saver.b(err, exc != null ? "Failed to write destination file." : "Failed to rename file.", exc);
          return;
        }

        try {
          // Success is reported by handing DispatchRunnable12 kind 4 and the saved URI to the
          // saver's executor, and if the executor rejects it the callback is dropped after
          // logging.
          saver.e.execute(new DispatchRunnable12(4, saver, savedUri));
        } catch (RejectedExecutionException e) {
          android.util.Log.e("ImageSaver", "Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping.");
        }

        return;
      }
      default: {
        var activity = (DatabaseViewerActivity) target;
        var file = (File) argument;
        int flags = DatabaseViewerActivity.DEFAULT_FLAGS;
        File cacheDir = activity.getExternalCacheDir();
        // Without read access, copy the database into the cache directory with root
        if (!file.canRead() && activity.getBooleanPreference("rootmode")) {
          try {
            // Copies from activity.file into the cache directory under the argument file's name,
            // then points activity.file at the copy so the open below reads it.
            RootUtils.copyFile(activity.file.getPath(), new File(cacheDir.getPath(), file.getName()).getPath());
            activity.file = new File(cacheDir.getPath(), file.getName());
          } catch (FileOperationException err) {
            err.printStackTrace();
          }

          // deleteOnExit is set even when the copy failed, and in that case activity.file still
          // names the original.
          activity.deleteOnExit = true;
        }

        try {
          // The database and cursor are stored on the activity and stay open after this method
          // returns.
          SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
          activity.database = db;
          String select = "SELECT name FROM sqlite_master WHERE type='table'";
          Cursor cur = db.rawQuery(select, null);
          activity.cursor = cur;
          ArrayList<String> list = new ArrayList<>();
          // Every column of every row is added, and the query selects one column, so the list gets
          // one table name per sqlite_master row.
          cur.moveToFirst();
          while (!cur.isAfterLast()) {
            for (int i = 0; i < cur.getColumnCount(); i++) {
              String name = cur.getString(i);
              list.add(name);
            }
            cur.moveToNext();
          }
          activity.items = list;
          activity.adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, activity.items);
        } catch (Exception err) {
          err.printStackTrace();
          activity.finish();
        }

        // DispatchRunnable7 kind 14 runs on the UI thread after the list and adapter are set, or
        // after finish when the open failed.
        activity.runOnUiThread(new DispatchRunnable7(activity, 14));
        return;
      }
    }
  }
}
