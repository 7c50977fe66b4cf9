/*
 * Checks that SortDatabase, opened as the explorer database, creates a sort table keyed by path. A
 * row stored for a folder is read back with its sort type.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database3.SortDatabase;



import one.browser.video.downloader.web.navigation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The manifest's MainApplication is not in the build yet (build/left-out.txt), so a plain Application runs.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SortDatabaseHelperTest {

    @Test
    public void createsSortTableInExplorerDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        // Reading the app name first shows that the app's resources load under the plain
        // Application.
        assertEquals("Browser", app.getString(R.string.app_name));

        SortDatabase helper = new SortDatabase(app, "explorer.db", null, 6);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("path", "/sdcard/Download");
        row.put("type", 3);
        // insertOrThrow fails the test at once if the helper did not create the sort table or its
        // path and type columns.
        db.insertOrThrow("sort", null, row);
        try (Cursor cursor = db.rawQuery("SELECT type FROM sort WHERE path = ?", new String[]{"/sdcard/Download"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals(3, cursor.getInt(0));
        }
        // Closing releases the database that getWritableDatabase opened.
        helper.close();
    }
}
