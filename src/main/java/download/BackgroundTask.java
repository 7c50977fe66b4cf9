/*
 * Runs one of three jobs on a worker thread, chosen by mode, with target and argument cast to the
 * types that mode expects. Mode 0 forces an upload through a report queue's transport and counts
 * down a latch that a waiting caller blocks on. Mode 1 counts download tasks in the database and,
 * when a set of idle conditions holds, posts a view refresh to the main thread. Any other mode
 * loads an ad synchronously and, on failure, decides from remote config whether to schedule
 * another attempt. The local n starts at 0 and serves as a row count in mode 1 and as the retry
 * cap otherwise.
 */
package download;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import app.remoteconfig.AppSettings;
import app.remoteconfig.JsonConfig;

import com.applovin.impl.AdLoadRetryCallback;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportImpl;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.logging.Logging;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.presenter.DownloadManagerPresenter;

import app.ui.helpers.ViewRefreshTask;

import app.view.DownloadView;

import java.util.concurrent.CountDownLatch;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import app.ads.AdLoadErrorListener;
import app.ads.BaseRetryBenchAdProvider;
import app.ads.BenchConfigManager;
import ads.max.MaxSdkInitializer;

import ads.mediation.AdRetryHelper;

import app.download.DownloadTaskDao;
import app.download.tasks.DownloadManager2;

import app.prefs.BrowserPrefs;

import app.tasks3.TaskOwner;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the job in run: 0, 1, or any other value for the ad load.
     */
    public final int mode;
    public final Object target;
    public final Object argument;

    public BackgroundTask(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int n = 0;
        final int mode = this.mode;
        JsonConfig maxConfig = null;
        Object argument = this.argument;
        Object target = this.target;
        switch (mode) {
            case 0:
                // Forces an upload of the queued reports, then releases the waiting thread
                TaskOwner queue = (TaskOwner) target;
                CountDownLatch dcount = (CountDownLatch) argument;
                try {
                    Transport<?> transport = queue.transport;
                    Priority priority = Priority.HIGHEST;
                    // Only TransportImpl exposes a transport context, so the upload is requested
                    // with that context raised to HIGHEST priority. Any other transport only logs
                    // a warning, and only when WARN logging is enabled for the tag.
                    if (transport instanceof TransportImpl<?>) {
                        TransportContext context = ((TransportImpl<?>) transport).getTransportContext().withPriority(priority);
                        TransportRuntime.getInstance().getUploader().logAndUpdateState(context, 1);
                    }
                    else {
                        String tag = Logging.getTag("ForcedSender");
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                }
                catch (Exception unused) {
                }

                // Counted down even when the upload threw, because the catch swallows every
                // Exception; without this the waiting caller would hold until its own timeout.
                dcount.countDown();
                break;
            case 1:
                // Refreshes the presenter when no download task is running or pending
                DownloadManagerPresenter presenter = (DownloadManagerPresenter) target;
                DownloadView view = (DownloadView) argument;
                Logger2 logger = DownloadManagerPresenter.logger;
                DownloadManager2 downloadManager2 = DownloadManager2.getInstance(view.getContext());
                DownloadTaskDao helper = downloadManager2.taskDao;
                // Counts rows of download_task whose state is not 13, binding the state list as
                // query parameters; n stays 0 if the cursor is null or empty.
                int[] state = new int[]{13};
                SQLiteDatabase database = helper.dbHelper.getReadableDatabase();
                String where = DownloadTaskDao.placeholders(state);
                String[] params = DownloadTaskDao.toStringArray(state);
                Cursor cursor = null;
                try {
                    cursor = database.query("download_task", new String[]{"COUNT(_id) AS download_task_count"}, "state NOT IN " + where, params, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            n = cursor.getInt(0);
                        }
                    }
                }
                finally {
                    // Closed in finally, so a failed query or read still releases the cursor.
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // The view must be the activity itself, since it is cast here.
                DownloadManagerActivity activity = (DownloadManagerActivity) view;
                int activeCount = DownloadManager2.getInstance(activity).getDownloadingCount();
                long stateCount = DownloadManager2.getInstance(activity).taskDao.countByStates(new int[]{10});
                long newTaskCount = downloadManager2.countTasksAfter(BrowserPrefs.prefs.getLong(activity, "checked_latest_task_id", 0L));
                // Refreshes only when nothing is downloading, no task is in state 10, and either
                // tasks exist past the stored checked_latest_task_id (0 when unset) or the count
                // above is 0. For example, 0 downloading, 0 in state 10 and 2 new tasks posts a
                // refresh, while 1 downloading posts nothing.
                if (activeCount == 0 && stateCount == 0L && (newTaskCount > 0L || n == 0)) {
                    MainThreadHandler.post(new ViewRefreshTask(presenter, 3));
                }
                break;
            default:
                // Loads an ad and blocks until the load finishes, scheduling a retry on failure
                BaseRetryBenchAdProvider baseRetryBenchAdProvider = (BaseRetryBenchAdProvider) target;
                Handler handler = (Handler) argument;
                // The latch is handed only to the error listener, so await returns once that
                // listener counts it down or the thread is interrupted.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                Object rawParam = baseRetryBenchAdProvider.param;
                String param = String.valueOf(rawParam);
                AdRetryHelper helper2 = baseRetryBenchAdProvider.throttle;
                StringBuilder builder = new StringBuilder();
                builder.append("doLoadAd, param: ");
                builder.append(param);
                builder.append(", retried: ");
                builder.append(((long) helper2.retryTimes));
                builder.append(", object: ");
                builder.append(baseRetryBenchAdProvider);
                baseRetryBenchAdProvider.logDebug(builder.toString());
                baseRetryBenchAdProvider.loadInternal(rawParam, new AdLoadErrorListener(baseRetryBenchAdProvider, countDownLatch));
                try {
                    countDownLatch.await();
                    if (baseRetryBenchAdProvider.isLoaded()) {
                        // A successful load ends the job with no retry bookkeeping.
                        return;
                    }
                }
                catch (InterruptedException interruptedException) {
                    // After an interrupt, the load state is checked again below, so an unfinished
                    // load is treated as a failure.
                    BaseRetryBenchAdProvider.LOG.error(null, interruptedException);
                }

                if (!baseRetryBenchAdProvider.isLoaded()) {
                    baseRetryBenchAdProvider.logError("Load ad failed.");
                    baseRetryBenchAdProvider.loadStartTime = 0L;
                    JsonConfig jsonConfig = BenchConfigManager.getInstance().config;
                    // Any retry is gated by the ad_failed_to_load flag; a missing config counts as
                    // false.
                    if ((jsonConfig == null ? false : jsonConfig.getBoolean("ad_failed_to_load"))) {
                        Logger2 logger2 = MaxSdkInitializer.log;
                        // The retry cap is read from the init_param subtree of the ads config; if
                        // any level is missing, n stays 0.
                        JsonConfig adsJsonConfig = AppSettings.getInstance().getJsonConfig("ads", "BenchAdConfig");
                        if (adsJsonConfig != null) {
                            JsonConfig initConfig = adsJsonConfig.getChild("init_param");
                            if (initConfig != null) {
                                maxConfig = initConfig.getChild("max");
                            }
                        }

                        if (maxConfig != null) {
                            n = maxConfig.reader.getInt(maxConfig.json, "max_retry_times", 0);
                        }

                        // An n of 0 or less means no cap. Otherwise retries continue while
                        // retryTimes is at most n: with n 3, retryTimes 3 still retries and 4
                        // stops.
                        if (((long) n) <= 0L || ((long) helper2.retryTimes) <= ((long) n)) {
                            // The callback is built from this provider and the same handler passed
                            // in as the argument.
                            helper2.scheduleRetry(new AdLoadRetryCallback(baseRetryBenchAdProvider, handler));
                            StringBuilder builder2 = new StringBuilder();
                            builder2.append("Retry: ");
                            long l1 = (long) helper2.retryTimes;
                            builder2.append(l1);
                            builder2.append(", DelayTime: ");
                            builder2.append(helper2.delayMillis);
                            baseRetryBenchAdProvider.logDebug(builder2.toString());
                        }
                        else {
                            StringBuilder builder3 = new StringBuilder();
                            builder3.append("Ad Retry reach max retry times: ");
                            builder3.append(n);
                            builder3.append(", don't retry until startLoadingAds called");
                            baseRetryBenchAdProvider.logDebug(builder3.toString());
                            // Returns without scheduling anything, so no further attempt follows
                            // from this run.
                            return;
                        }
                    }
                    else {
                        // With the flag off, the failure is only logged and no retry is scheduled.
                        baseRetryBenchAdProvider.logDebug("Should not auto load after ad failed to load, don\'t retry");
                    }
                }
                break;
        }
    }
}
