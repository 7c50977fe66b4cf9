/*
 * Scans the backup folder for files accepted by ApkFileFilter and builds one BackupApk row per
 * file, with its label, path, version, size, modification time and install state. The rows are
 * sorted with ItemOrderComparator(1) and split into an "installed_apk" group and a
 * "notInstalled_apk" group. Any group left empty gets a placeholder row. Both groups are then
 * handed to the presenter through its mainHandler. The method does blocking file and
 * PackageManager work, so it is meant to run as a Runnable off the main thread.
 */
package app.backup2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.belrovio.appmanager.model.BackupApk;
import com.belrovio.appmanager.model.EmptyBackupApkViewModel;
import com.belrovio.appmanager.ui.presenter.AppBackupManagerPresenter;

import app.storage.ApkFileFilter;
import app.callback.StringUtils;
import app.callback2.FileNameBuilder;
import app.dispatch4.TaskRunnable5;
import app.sort.ItemOrderComparator;
import app.storage.BackupDirectory;

import app.file2.UrlUtils;
import app.file2.FileUtils;
import app.util.SystemUtils;

import contract.AppBackupManagerView;

import expandable.ExpandableGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import one.browser.video.downloader.web.navigation.R;

public final class BackupApkLoader implements Runnable {
    public final AppBackupManagerPresenter presenter;
    public final BackupDirectory holder;
    public final AppBackupManagerView callback;

    public BackupApkLoader(AppBackupManagerPresenter presenter, BackupDirectory holder, AppBackupManagerView callback) {
        this.presenter = presenter;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int i;
        final BackupDirectory packageTracker = holder;
        // getClass() on a null holder throws NullPointerException here, before any file work
        // starts.
        packageTracker.getClass();
        final ArrayList arrayList = new ArrayList();
        String backupDirPath = BackupDirectory.getBackupPath();
        final Context context2 = packageTracker.context;
        final PackageManager packageManager = context2.getPackageManager();
        FileUtils.ensureDirectory(new File(backupDirPath));
        File file = new File(backupDirPath);
        // listFiles returns null when the path is not a readable directory. Sorting is then
        // skipped, and both groups end up holding only their placeholder rows.
        File[] listFiles = file.listFiles(new ApkFileFilter());
        if (listFiles != null) {
            for (File file2 : listFiles) {
                if (file2.isFile()) {
                    final String name = file2.getName();
                    final SystemUtils.ApkInfo apkInfo = SystemUtils.getApkInfo(packageManager, file2);
                    if (apkInfo != null) {
                        // The stored path is FileNameBuilder.of(backupDirPath) joined to the file
                        // name with the platform separator, so the row points back at the scanned
                        // file.
                        BackupApk backupApk = new BackupApk(apkInfo.label, StringUtils.concat(FileNameBuilder.of(backupDirPath), File.separator, name));
                        String str2 = apkInfo.versionName;
                        // A missing or empty versionName shows as the localized "unknown" string
                        // rather than blank.
                        if (TextUtils.isEmpty(str2)) {
                            str2 = context2.getString(R.string.unknown);
                        }
                        backupApk.versionName = str2;
                        PackageManager packageManager2 = context2.getPackageManager();
                        // 0: installed, 1: not installed, -1: unknown
                        if (packageManager2 != null) {
                            // getPackageInfo with flags 0 only checks whether the package is
                            // present. A found package gives state 0, a NameNotFoundException
                            // gives 1, and a null PackageManager also counts as 1.
                            try {
                                if (packageManager2.getPackageInfo(apkInfo.packageName, 0) != null) {
                                    i = 0;
                                } else {
                                    i = -1;
                                }
                            } catch (PackageManager.NameNotFoundException unused) {
                                i = 1;
                            }
                        } else {
                            i = 1;
                        }
                        backupApk.installState = i;
                        backupApk.sizeText = UrlUtils.formatSize(1, file2.length());
                        backupApk.lastModified = file2.lastModified();
                        arrayList.add(backupApk);
                    } else {
                        // A file whose APK info cannot be read still gets a row, with "unknown"
                        // label, path and version. lastModified is left at its default. Its
                        // installState of -1 keeps it out of both groups below.
                        BackupApk backupApk2 = new BackupApk(context2.getString(R.string.unknown), context2.getString(R.string.unknown));
                        backupApk2.versionName = context2.getString(R.string.unknown);
                        backupApk2.sizeText = UrlUtils.formatSize(1, file2.length());
                        backupApk2.installState = -1;
                        arrayList.add(backupApk2);
                    }
                }
            }
            // Sorting happens before grouping, so each group keeps the sorted order.
            Collections.sort(arrayList, new ItemOrderComparator(1));
        }
        final ExpandableGroup expandableGroup = new ExpandableGroup("installed_apk", new ArrayList());
        final ExpandableGroup expandableGroup2 = new ExpandableGroup("notInstalled_apk", new ArrayList());
        // The placeholder strings come from the view's context, not the holder's.
        Context context = callback.getContext();
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            BackupApk backupApk3 = (BackupApk) it.next();
            // Only states 0 and 1 are placed in a group. Rows with -1, including unreadable files,
            // are dropped from what is shown.
            int i3 = backupApk3.installState;
            if (i3 != 0) {
                if (i3 == 1) {
                    expandableGroup2.items.add(backupApk3);
                }
            } else {
                expandableGroup.items.add(backupApk3);
            }
        }
        // Each group always ends up with at least one row. The placeholder's installState matches
        // its group, so later code that reads the state treats it consistently.
        if (expandableGroup.items.size() <= 0) {
            BackupApk emptyBackupApkViewModel = new EmptyBackupApkViewModel(context.getString(R.string.comment_backup_empty));
            emptyBackupApkViewModel.installState = 0;
            expandableGroup.items.add(emptyBackupApkViewModel);
        }
        if (expandableGroup2.items.size() <= 0) {
            BackupApk emptyBackupApkViewModel2 = new EmptyBackupApkViewModel(context.getString(R.string.comment_backup_empty));
            emptyBackupApkViewModel2.installState = 1;
            expandableGroup2.items.add(emptyBackupApkViewModel2);
        }
        final ArrayList arrayList2 = new ArrayList();
        arrayList2.add(expandableGroup);
        arrayList2.add(expandableGroup2);
        // The result is posted rather than delivered directly. TaskRunnable5 therefore runs on the
        // thread of presenter.mainHandler, not on this worker.
        this.presenter.mainHandler.post(new TaskRunnable5(8, this.presenter, arrayList2));
    }
}
