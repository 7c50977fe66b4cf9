/*
 * Lists the contents of a database file given by the "path" extra. onCreate applies the dark or
 * black theme before inflating the layout, sets up the toolbar, task description and bar colours,
 * then starts a DispatchTask for the file on a new thread. It also attaches a
 * DatabaseItemClickListener to the list. database, cursor and deleteOnExit are never set here;
 * onDestroy only closes the first two when present and deletes the file when the flag is set. The
 * toolbar title is put back to the file name on back, on home and whenever the options menu is
 * prepared.
 */
package com.jalnolin.activities;

import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jalnolin.activities.superclasses.BasicActivity;
import com.jalnolin.activities.superclasses.ThemedActivity;

import androidx.core.content.ContextCompat;
import app.dispatch4.DispatchTask;
import app.vault.transfer.DateFormats;
import ui.listeners.DatabaseItemClickListener;
import one.browser.video.downloader.web.navigation.R;
import app.common.ArrayUtils;
import app.settings.AppSettings;
import utils.ColorUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class DatabaseViewerActivity extends ThemedActivity {
    /** Read by the click holders before they use this class (a static-initialisation read). */
    public static final int DEFAULT_VALUE = 0;


	public static final int DEFAULT_FLAGS;

	static {
		DEFAULT_FLAGS = 0;
	}

	public SQLiteDatabase database;
	public ArrayList<String> items;
	public ListView listView;
	public ArrayAdapter adapter;
	public Cursor cursor;

	public String path;
	public File file;
	/**
	 * False by default, so the file is kept unless other code sets this flag.
	 */
	public boolean deleteOnExit = false;
	public Toolbar toolbar;

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// The title is set after super handles the back press and relies on file having been set
		// in onCreate.
		toolbar.setTitle(file.getName());
	}

	@Override
	public final void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Theme mode 2 picks the dark style and 4 the black one; any other value keeps the
		// manifest theme. setTheme comes before setContentView so the layout inflates with the
		// chosen theme.
		if (ArrayUtils.isEqual(AppSettings.getInstance().getThemeMode(), 2)) {
			this.setTheme(R.style.appCompatDark);
			final SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;
			this.getWindow().getDecorView().setBackgroundColor(getColor(R.color.holo_dark_background));
		} else if (ArrayUtils.isEqual(AppSettings.getInstance().getThemeMode(), 4)) {
			this.setTheme(R.style.appCompatBlack);
			final SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;
			this.getWindow().getDecorView().setBackgroundColor(getColor(android.R.color.black));
		}

		setContentView(R.layout.activity_db_viewer);

		toolbar = findViewById(io.bidmachine.R.id.toolbar);

		setSupportActionBar(toolbar);

		final int color = getColor(R.color.primary_color);
		final Pattern pattern = LegacyMainActivity.PATTERN;

		// Gives the recents screen an entry with a fixed label, the launcher icon bitmap and the
		// primary colour.
		setTaskDescription(new ActivityManager.TaskDescription("EZ", ((BitmapDrawable) ContextCompat.getDrawable(DatabaseViewerActivity.this, R.mipmap.ic_launcher)).getBitmap(), color));

		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
		// The up arrow shows unless the "texteditor_newstack" preference is true.
		getSupportActionBar().setDisplayHomeAsUpEnabled(!preferences.getBoolean("texteditor_newstack", false));

		final Window window = getWindow();

		// The system-bar background flag must be set and translucent status cleared for
		// setStatusBarColor to take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(ColorUtils.getBarColor(color));

		if (getBooleanPreference("colorednavigation")) {
			// The navigation bar is recoloured only when the "colorednavigation" preference is on.
			window.setNavigationBarColor(ColorUtils.getBarColor(color));
		}

		path = getIntent().getStringExtra("path");
		file = new File(path);
		listView = findViewById(io.bidmachine.R.id.listView);

		// The task gets the activity and the file and runs on its own thread, keeping that work
		// off the main thread.
		new Thread(new DispatchTask(10, DatabaseViewerActivity.this, file)).start();
		listView.setOnItemClickListener(new DatabaseItemClickListener(DatabaseViewerActivity.this));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// Each resource is checked for null first, since onDestroy can run before anything has
		// opened it.
		if (database != null) {
			database.close();
		}

		if (cursor != null) {
			cursor.close();
		}

		if (deleteOnExit) {
			// The result of delete is ignored, so a failed delete goes unreported.
			file.delete();
		}
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home is handled like back, and the title is set again after that.
			onBackPressed();
			toolbar.setTitle(file.getName());
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final boolean onPrepareOptionsMenu(final Menu menu) {
		// Runs each time the menu is prepared, putting the file name back over any title set
		// elsewhere.
		toolbar.setTitle(file.getName());
		return super.onPrepareOptionsMenu(menu);
	}
}
