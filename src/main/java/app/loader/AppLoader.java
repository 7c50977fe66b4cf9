/*
 * Builds the installed-app list on the loader's background thread and returns it as two parallel
 * lists. loadInBackground reads every installed app into an Entry, sorts the entries with
 * sortField and sortDirection, then turns each one into a row and a package name at the same
 * index. packageManager and both sort fields must be set before the load starts, because the
 * background pass reads them.
 */
package app.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;

import androidx.loader.content.AsyncTaskLoader;

import com.jalnolin.adapters.data.AppDataParcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the installed apps for app.appslist.AppListFragment, sorted by sortField (0: name, 1: last
 * update, 2: size of the package file) in sortDirection (1 ascending, -1 descending). Each row shows
 * the app's name and its package file's size.
 */
public class AppLoader extends AsyncTaskLoader<AppLoader.Result> {
    public int sortField;
    public int sortDirection;
    /**
     * Must be set before loading; loadInBackground calls it with no null check.
     */
    public PackageManager packageManager;

    public AppLoader(Context context) {
        super(context);
    }

    /** The rows (first) and their package names in the same order (second). */
    public static final class Result {
        public final List<AppDataParcelable> first;
        public final List<String> second;

        public Result(List<AppDataParcelable> first, List<String> second) {
            this.first = first;
            this.second = second;
        }
    }

    @Override
    public void onStartLoading() {
        // No result is cached, so each start of the loader runs a fresh full load.
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        List<Entry> entries = new ArrayList<>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            // Stays 0 if the package can no longer be found, so under an ascending date sort that
            // app comes first.
            long updated = 0L;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(info.packageName, 0);
                updated = packageInfo.lastUpdateTime;
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled meanwhile: no date
            }
            // An app with no source path counts as 0 bytes; File.length also gives 0 for a file
            // that does not exist.
            long size = info.sourceDir != null ? new File(info.sourceDir).length() : 0L;
            entries.add(new Entry(info.loadLabel(packageManager).toString(), info.packageName, updated, size));
        }
        Collections.sort(entries, (a, b) -> {
            int order;
            if (sortField == 1) {
                order = Long.compare(a.updated, b.updated);
            } else if (sortField == 2) {
                order = Long.compare(a.size, b.size);
            } else {
                // Any sortField other than 1 or 2 falls back to a case-insensitive sort by label.
                order = a.label.compareToIgnoreCase(b.label);
            }
            // With sortDirection -1 and sizes 10 and 20, the compare gives -1, which becomes 1, so
            // the 20-byte app comes first; with 0, every pair counts as equal and the stable sort
            // keeps the installed order.
            return order * sortDirection;
        });
        List<AppDataParcelable> rows = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (Entry entry : entries) {
            // The size is formatted here with the loader's context, so the row holds display text
            // and not the raw byte count.
            rows.add(new AppDataParcelable(entry.label, Formatter.formatFileSize(getContext(), entry.size), entry.packageName));
            packages.add(entry.packageName);
        }
        return new Result(rows, packages);
    }

    private static final class Entry {
        final String label;
        final String packageName;
        final long updated;
        final long size;

        Entry(String label, String packageName, long updated, long size) {
            this.label = label;
            this.packageName = packageName;
            this.updated = updated;
            this.size = size;
        }
    }
}
