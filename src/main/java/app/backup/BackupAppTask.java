/*
 * Copies the installed APK of each chosen package into the backup directory and reports progress
 * and the final count to the presenter's view. onBeforeRun stamps the start time and shows the
 * progress UI. runInBackground handles the packages one at a time, publishing a 1-based count for
 * each, pausing between them while the task is young, and ends by handing all copies to
 * ControlsHandler.scanFiles. onResult compares the number copied with the set size and may post an
 * app-list reload.
 */
package app.backup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.storage.BackupDirectory;

import contract.AppManagerView;

import com.applovin.impl.lf_2;
import com.belrovio.appmanager.ui.presenter.AppManagerPresenter;
import com.belrovio.appmanager.ui.presenter.AppManagerPresenter.AppSizeCallback;
import com.ironsource.AppListReloadRunnable;

import app.util.ControlsHandler;
import app.file2.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.lifecycle2.Logger2;

import app.lifecycle.BaseAsyncTask;

import app.callback2.FileNameBuilder;

public final class BackupAppTask extends BaseAsyncTask<Void, Integer, Integer> {

    public static final Logger2 LOGGER =
            Logger2.forClass(BackupAppTask.class);

    /**
     * Elapsed-realtime stamp taken in onBeforeRun. runInBackground pauses between packages only
     * while less than 3000 ms have passed since this stamp, and nothing here updates it
     * afterwards.
     */
    public long lastPublishTime;

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    /**
     * The task's own copy of the requested names, taken in the constructor, so its size stays the
     * fixed total used for progress and for judging whether every package was backed up.
     */
    public final HashSet packageNames;
    /**
     * Presenter callback. When it is null no progress or result reaches any view, though the
     * backup itself still runs.
     */
    public AppSizeCallback listener;

    public BackupAppTask(Context context, @NonNull Set<String> packageNames) {
        this.context = context.getApplicationContext();
        this.packageNames = new HashSet<>(packageNames);
    }

    @Override
    public final void onResult(Integer result) {
        if (listener != null) {
            // For example, 3 of 3 copied gives true, while 2 of 3 gives false with the counts 2
            // and 3 shown.
            boolean allBackedUp = result == packageNames.size();
            int size = packageNames.size();
            AppManagerPresenter presenter = listener.presenter;
            AppManagerView view = (AppManagerView) presenter.view;
            if (view != null) {
                view.showBackupApkResult(result, size, allBackedUp);
                // The flag is cleared before posting, so one request leads to one reload, and that
                // reload runs on the main looper.
                if (presenter.scanRequested) {
                    presenter.scanRequested = false;
                    new Handler(Looper.getMainLooper()).post(new AppListReloadRunnable(listener, 4));
                }
            }
        }
    }

    @Override
    public final void onBeforeRun() {
        lastPublishTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            int size = packageNames.size();
            AppManagerView view = (AppManagerView) listener.presenter.view;
            if (view != null) {
                view.showBackupApkProgress(size, taskId);
            }
        }
    }

    @Override
    public final Integer runInBackground(Void... voids) {
        final Context context = this.context;
        final BackupDirectory pkgTracker = BackupDirectory.getInstance(context);
        final List<String> paths = new ArrayList<>();
        final Set<String> packageNames = this.packageNames;
        int processedCount = 0;
        int backedUpCount = 0;
        for (String packageName : packageNames) {
            // Published before the package is handled, so the values run 1..n and show which
            // package is in progress rather than how many are done.
            publishProgress(++processedCount);
            Logger2 trackerLogger = BackupDirectory.logger;
            String backupDirPath = BackupDirectory.getBackupPath();
            FileUtils.ensureDirectory(new File(backupDirPath));
            Context trackerContext = pkgTracker.context;
            PackageManager packageManager = trackerContext.getPackageManager();
            boolean success = false;
            String apkStorePath = null;
            PackageInfo packageInfo = null;
            try {
                // A package that is no longer installed is logged and counted as a failure, and
                // the loop moves on to the next one.
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                trackerLogger.error(null, e);
            }
            if (packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                String sourceDir = applicationInfo.sourceDir;
                // File separators in the label become '_', so a label such as "A/B" cannot add a
                // subdirectory to the target path.
                String appLabel = applicationInfo.loadLabel(packageManager).toString()
                        .replace(File.separatorChar, '_');
                String versionName = packageInfo.versionName;
                // <backup dir>/<label>_<version>.apk
                StringBuilder builder = lf_2.d(backupDirPath);
                FileNameBuilder.appendAll(builder, File.separator, appLabel, "_", versionName);
                apkStorePath = builder.append(".apk").toString();
                try {
                    File apkFile = new File(apkStorePath);
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    FileUtils.copyFile(new File(sourceDir), apkFile, false);
                    ControlsHandler.scanFiles(trackerContext, null, new String[]{apkFile.getAbsolutePath()});
                    success = true;
                } catch (IOException e) {
                    trackerLogger.error(null, e);
                    apkStorePath = null;
                }
            }

            if (success) {
                if (apkStorePath != null) {
                    paths.add(apkStorePath);
                }
                backedUpCount++;
            }

            final long curTime = SystemClock.elapsedRealtime();
            // While under 3000 ms since onBeforeRun, each package waits 500 ms when more than 3
            // are queued and 1000 ms otherwise. With 5 packages that is at most 5 × 500 ms. An
            // interrupt just ends that pause early.
            if (curTime - lastPublishTime < 3000) {
                try {
                    int sleep = packageNames.size() > 3 ? 500 : 1000;
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                }
            }
        }

        // Each copied file was already scanned on its own above, and all of them are passed again
        // here as one batch when at least one copy succeeded.
        if (paths.size() > 0) {
            final int size = paths.size();
            final String msg = "ask media store to scan new backup apk files, file count:"
                    + size;
            LOGGER.info(msg);
            ControlsHandler.scanFiles(
                    context,
                    null,
                    paths.toArray(new String[0]));
        }
        return backedUpCount;
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        if (listener != null) {
            int size = packageNames.size();
            // values[0] is the 1-based count from runInBackground, shown against the total from
            // the set size.
            int progress = values[0];
            AppManagerView view = (AppManagerView) listener.presenter.view;
            if (view != null) {
                view.updateBackupApkProgress(progress, size);
            }
        }
    }
}
