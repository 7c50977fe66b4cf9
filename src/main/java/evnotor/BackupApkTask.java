/*
 * Copies the installed APK of each package in a fixed set into a backup directory on a background
 * thread, and reports start, per-package progress and the final success count to the app manager
 * view through the presenter callback. onBeforeRun records the start time and reports the total.
 * doInBackground2 copies each package, publishes a 1-based index and pauses during the first three
 * seconds. onPostExecute2 compares the number of successful copies with the size of the set. Each
 * hook skips reporting when callback is null, and otherwise casts it to
 * AppManagerPresenter$BackupApkCallback.
 */
package evnotor;

import app.callback2.FileNameBuilder;
import app.dispatch4.ActionRunnable8;
import app.file2.FileUtils;
import app.file2.MediaScanner;
import app.lifecycle.BaseAsyncTask;
import app.lifecycle2.Logger2;
import app.storage.BackupDirectory;

import appmanager.ui.AppManagerView;

import com.belrovio.appmanager.ui.presenter.AppManagerPresenter;
import com.belrovio.appmanager.ui.presenter.AppManagerPresenter$BackupApkCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 备份选中应用的 APK 文件
 */
public final class BackupApkTask extends BaseAsyncTask<Void, Integer, Integer> {
    /**
     * Used only for the batch media scan message; per-package failures are logged through
     * BackupDirectory.LOG.
     */
    public final static Logger2 LOG = Logger2.create(BackupApkTask.class);
    public final HashSet<String> packageNames;
    /**
     * Set in onBeforeRun and read by the pause check in doInBackground2.
     */
    public long startTime;
    @SuppressLint("StaticFieldLeak")
    public final Context context;

    public BackupCallback callback;

    public BackupApkTask(Context c, @NonNull HashSet set) {
        // Only the application context is kept, so the task does not hold an Activity alive while
        // it runs.
        context = c.getApplicationContext();
        // A copy is taken, so later changes to the caller's set do not alter the total or the
        // loop.
        packageNames = new HashSet<>(set);
    }

    // -------- after
    @Override
    public final void onPostExecute2(Integer result) {
        if (callback != null) {
            int completedCount = result;
            // Success means every package was copied: with 3 packages and 2 copies the view
            // receives (2, 3, false).
            boolean allSucceeded = completedCount == packageNames.size();
            int total = packageNames.size();
            AppManagerPresenter$BackupApkCallback presenterCallback = (AppManagerPresenter$BackupApkCallback) callback;
            AppManagerPresenter presenter = presenterCallback.this$0;
            AppManagerView view = (AppManagerView) presenter.view;
            if (view != null) {
                view.onBackupApkComplete(completedCount, total, allSucceeded);
                if (presenter.isFirstBackup) {
                    // The flag is cleared before the follow-up is posted, so that follow-up runs
                    // only after the presenter's first backup.
                    presenter.isFirstBackup = false;
                    new Handler(Looper.getMainLooper()).post(new ActionRunnable8(presenterCallback, 7));
                }
            }
        }
    }

    // -------- before
    @Override
    public final void onBeforeRun() {
        startTime = SystemClock.elapsedRealtime();
        if (callback != null) {
            int total = packageNames.size();
            AppManagerView view = (AppManagerView) ((AppManagerPresenter$BackupApkCallback) callback).this$0.view;
            if (view != null) {
                view.onBackupApkStart(total, taskId);
            }
        }
    }

    // -------- background
    @Override
    public final Integer doInBackground2(Void[] params) {

        BackupDirectory backupDirectory = BackupDirectory.getInstance(context);

        ArrayList<String> apkFileList = new ArrayList<>();
        int n = 0;
        int i = 0;
        for (String packageName : packageNames) {
            // Pre-increment makes the first package report 1 and the last report the size of the
            // set.
            publishProgress(++i);
            Logger2 backupLog = BackupDirectory.LOG;
            String backupDirPath = BackupDirectory.getBackupDirPath();
            // The directory is ensured on every pass, before any copy into it is attempted.
            FileUtils.ensureDirectory(new File(backupDirPath));
            Context appContext = backupDirectory.context;
            PackageManager packageManager = appContext.getPackageManager();
            boolean r = false;
            String targetPath = null;
            PackageInfo packageInfo = null;
            try {
                // An uninstalled package is logged and leaves packageInfo null, so it is skipped,
                // not counted, and the loop goes on.
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                backupLog.error(null, e);
            }
            if (packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                String sourceDir = applicationInfo.sourceDir;
                // The separator is replaced so a label such as "A/B" becomes "A_B" instead of
                // creating a subdirectory.
                String label = applicationInfo.loadLabel(packageManager).toString()
                        .replace(File.separatorChar, '_');
                String versionName = packageInfo.versionName;
                // 目标文件: <备份目录>/<应用名>_<版本名>.apk
                StringBuilder builder = FileNameBuilder.create(backupDirPath);
                FileNameBuilder.appendAll(builder, File.separator, label, "_", versionName);
                // For label "Notes" and version "2.1" the path is <backup dir>/Notes_2.1.apk.
                targetPath = builder.append(".apk").toString();
                try {
                    File file = new File(targetPath);
                    // An earlier backup with the same name is deleted so the copy replaces it.
                    if (file.exists()) {
                        file.delete();
                    }
                    FileUtils.copyFile(new File(sourceDir), file, false);
                    MediaScanner.scan(appContext, null, file.getAbsolutePath());
                    r = true;
                } catch (IOException e) {
                    backupLog.error(null, e);
                    // A failed copy clears the path and leaves r false, so the package is neither
                    // listed nor counted.
                    targetPath = null;
                }
            }
            if (r) {
                if (targetPath != null) {
                    apkFileList.add(targetPath);
                }
                ++n;
            }
            // 开始后的前 3 秒内, 每处理一个包稍作等待
            if (SystemClock.elapsedRealtime() - startTime < 3000L) {
                try {
                    Thread.sleep(packageNames.size() > 3 ? 500 : 1000L);
                } catch (InterruptedException ignored) {
                }
            }
        }

        // The batch scan is skipped when no copy succeeded.
        if (apkFileList.size() > 0) {
            LOG.debug("ask media store to scan new backup apk files, file count:" + apkFileList.size());
            MediaScanner.scan(context, null, apkFileList.toArray(new String[0]));
        }

        // The returned count covers successful copies only, which onPostExecute2 compares with the
        // set size.
        return n;
    }

    // -------- progress
    @Override
    public final void onProgressUpdate(Integer[] values) {
        if (callback != null) {
            int total = packageNames.size();
            // values[0] is the 1-based index published in doInBackground2.
            int progress = values[0];
            AppManagerView view = (AppManagerView) ((AppManagerPresenter$BackupApkCallback) callback).this$0.view;
            if (view != null) {
                view.onBackupApkProgress(progress, total);
            }
        }
    }

    /**
     * The interface declares no methods; each hook casts the callback to the presenter's type to
     * reach the view.
     */
    public interface BackupCallback {}
}
