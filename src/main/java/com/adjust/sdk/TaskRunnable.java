package com.adjust.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.ArrayAdapter;

import app.camera.callbacks.e1_2;
import app.camera.callbacks.f1_2;
import app.camera.callbacks.i1_2;
import app.camera.callbacks.t0_2;

import com.jalnolin.activities.DatabaseViewerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

import app.ui.helpers.UiUpdateRunnable;

import rootfiles.RootFileCopier;

import rootshell.RootShellException;

/**
 * Each kind expects its own target and argument types, so a mismatched pair fails with
 * ClassCastException when run.
 */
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
        var saver = (f1_2) target;
        var file = (File) argument;
        var err = f1_2.a_2.FILE_IO_FAILED;
        Exception exc = null;
        Uri savedUri = null;
        t0_2.j_2 dest = saver.d;
        try {
          var out = dest.a;
          if (out.exists()) {
            out.delete();
          }

          // The source file is always deleted in the finally block, whether or not the rename
          // succeeded.
          if (file.renameTo(out)) {
            err = null;
            exc = null;
          } else {
            exc = null;
            err = f1_2.a_2.FILE_IO_FAILED;
          }

          savedUri = Uri.fromFile(out);
        } catch (IllegalArgumentException e) {
          err = f1_2.a_2.FILE_IO_FAILED;
          exc = e;
        } finally {
          file.delete();
        }

        if (err != null) {
          // exc is set only when IllegalArgumentException was caught, which picks the write
          // message; a false rename gives the rename message.
          saver.b(err, exc != null ? "Failed to write destination file." : "Failed to rename file.", exc);
          return;
        }

        try {
          // The success callback runs on the saver's executor; if the executor rejects it, this is
          // only logged and no error is reported.
          saver.e.execute(new e1_2(0, saver, savedUri));
        } catch (RejectedExecutionException e) {
          i1_2.b("ImageSaver", "Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping.");
        }

        return;
      }
      default: {
        var activity = (DatabaseViewerActivity) target;
        var file = (File) argument;
        int flags = DatabaseViewerActivity.DEFAULT_FLAGS;
        File cacheDir = activity.getExternalCacheDir();
        // Without read access, copy the database into the cache directory with root
        if (!file.canRead() && activity.dismissDialogByTag("rootmode")) {
          try {
            RootFileCopier.copy(activity.file.getPath(), new File(cacheDir.getPath(), file.getName()).getPath());
            activity.file = new File(cacheDir.getPath(), file.getName());
          } catch (RootShellException err) {
            err.printStackTrace();
          }

          // This is set whenever the root branch is taken, including when the copy threw.
          activity.deleteOnExit = true;
        }

        try {
          // Any failure here, including an open error, finishes the activity, but the UI update
          // below is still posted.
          SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
          activity.database = db;
          String select = "SELECT name FROM sqlite_master WHERE type='table'";
          Cursor cur = db.rawQuery(select, null);
          activity.cursor = cur;
          ArrayList<String> list = new ArrayList<>();
          cur.moveToFirst();
          while (!cur.isAfterLast()) {
            // The query selects one column, so each row adds one table name; with no tables,
            // moveToFirst fails, isAfterLast is true and the list stays empty.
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

        activity.runOnUiThread(new UiUpdateRunnable(activity, 2));
        return;
      }
    }
  }
}
