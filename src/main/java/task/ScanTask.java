/*
 * Builds every time range in one Calendar: the start is first aligned to a whole hour or day, then
 * the same calendar is stepped forward to cut the range into intervals. Each interval becomes a
 * TrafficEntry with mobile and Wi-Fi bytes for the whole device. Per-app totals come from two
 * summary passes over the whole range that add into one SparseArray keyed by uid. Names and
 * percentages are filled in afterwards. The callback must be set before the task runs, because
 * onPostExecute reads it only once the scan ends.
 */
package task;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.SparseArray;

import androidx.core.util.Pair;

import app.lifecycle2.Logger2;

import com.belrovio.networktraffic.ui.presenter.NetworkTrafficMainPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import trafficdata.AppTrafficInfo;
import trafficmodel.ScanResult;
import trafficmodel.TrafficEntry;

/**
 * The network traffic scan: reads the system's network statistics for the range of the scan type
 * (0 this month and 1 the last 30 days, by day; 2 the last 24 hours, by hour) and gives the
 * device's traffic per interval for the chart and each app's traffic over the whole range. The
 * result goes to callback on the main thread; it is null when the statistics can't be read (no
 * usage access).
 */
public final class ScanTask extends AsyncTask<Void, Void, Pair<List<TrafficEntry>, ScanResult>> {
    public static final Logger2 LOG = Logger2.forClass(ScanTask.class);
    public final Context context;
    public final int scanType;
    public NetworkTrafficMainPresenter.ResultCallback callback;

    public ScanTask(Context context, int scanType) {
        // Only the application context is kept, so the task holds no reference to the calling
        // screen.
        this.context = context.getApplicationContext();
        this.scanType = scanType;
    }

    @Override
    protected Pair<List<TrafficEntry>, ScanResult> doInBackground(Void... voids) {
        NetworkStatsManager statsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        if (statsManager == null) {
            return null;
        }
        long end = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(end);
        int step;
        // At 14:37 the minutes are cleared to 14:00 and 23 hours are taken off, giving 15:00 the
        // day before. That makes 24 hourly intervals, and the last one is 14:00 to 14:37.
        if (scanType == 2) {
            step = Calendar.HOUR_OF_DAY;
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.HOUR_OF_DAY, -23);
        } else {
            step = Calendar.DAY_OF_MONTH;
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Any type other than 0 or 2 takes the 30-day path: midnight 29 days back plus today
            // makes 30 daily intervals.
            if (scanType == 0) {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, -29);
            }
        }
        long start = calendar.getTimeInMillis();
        try {
            List<TrafficEntry> entries = new ArrayList<>();
            // On cancellation the loop stops early and leaves fewer intervals; the app totals
            // below are still queried.
            while (calendar.getTimeInMillis() < end && !isCancelled()) {
                long from = calendar.getTimeInMillis();
                calendar.add(step, 1);
                // The last interval is cut off at the current time, so it never reaches into the
                // future.
                long to = Math.min(calendar.getTimeInMillis(), end);
                entries.add(new TrafficEntry(from,
                        deviceBytes(statsManager, ConnectivityManager.TYPE_MOBILE, from, to),
                        deviceBytes(statsManager, ConnectivityManager.TYPE_WIFI, from, to)));
            }
            // Keying by uid lets the Wi-Fi pass add to the same entry that the mobile pass
            // created.
            SparseArray<AppTrafficInfo> byUid = new SparseArray<>();
            addAppBytes(statsManager, ConnectivityManager.TYPE_MOBILE, start, end, byUid);
            addAppBytes(statsManager, ConnectivityManager.TYPE_WIFI, start, end, byUid);
            PackageManager packageManager = context.getPackageManager();
            ArrayList<AppTrafficInfo> apps = new ArrayList<>();
            for (int i = 0; i < byUid.size(); i++) {
                AppTrafficInfo info = byUid.valueAt(i);
                // Totals can only be summed here, once both passes have added their bytes.
                info.totalBytes = info.mobileBytes + info.wifiBytes;
                // A shared uid can map to several packages, and each one adds a name. A null
                // result leaves both lists empty but still keeps the entry.
                String[] packages = packageManager.getPackagesForUid(info.uid);
                if (packages != null) {
                    for (String packageName : packages) {
                        info.packageNames.add(packageName);
                        try {
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                            info.appNames.add(String.valueOf(packageManager.getApplicationLabel(applicationInfo)));
                        } catch (PackageManager.NameNotFoundException e) {
                            // A package without a readable label is shown by its package name.
                            info.appNames.add(packageName);
                        }
                    }
                }
                apps.add(info);
            }
            // Each column is scaled to its own largest app, so the top app in each column gets
            // 100.
            long maxMobile = 0;
            long maxWifi = 0;
            long maxTotal = 0;
            for (AppTrafficInfo info : apps) {
                maxMobile = Math.max(maxMobile, info.mobileBytes);
                maxWifi = Math.max(maxWifi, info.wifiBytes);
                maxTotal = Math.max(maxTotal, info.totalBytes);
            }
            for (AppTrafficInfo info : apps) {
                info.mobilePercent = percent(info.mobileBytes, maxMobile);
                info.wifiPercent = percent(info.wifiBytes, maxWifi);
                info.totalPercent = percent(info.totalBytes, maxTotal);
            }
            return new Pair<>(entries, new ScanResult(apps));
        } catch (Exception e) {
            // Without usage access the system refuses the query.
            LOG.error("Fail to query network stats", e);
            return null;
        }
    }

    /**
     * Integer division truncates: 250 of 1000 gives 25, and 999 of 1000 gives 99. A zero maximum
     * gives 0 instead of dividing by zero.
     */
    public static int percent(long bytes, long max) {
        return max <= 0 ? 0 : (int) (bytes * 100 / max);
    }

    public static long deviceBytes(NetworkStatsManager statsManager, int networkType, long from, long to) throws Exception {
        // A null bucket counts as no traffic for that interval.
        NetworkStats.Bucket bucket = statsManager.querySummaryForDevice(networkType, null, from, to);
        if (bucket == null) {
            return 0;
        }
        return bucket.getRxBytes() + bucket.getTxBytes();
    }

    public static void addAppBytes(NetworkStatsManager statsManager, int networkType, long start, long end,
                                   SparseArray<AppTrafficInfo> byUid) throws Exception {
        NetworkStats stats = statsManager.querySummary(networkType, null, start, end);
        if (stats == null) {
            return;
        }
        // The one Bucket object is refilled by each getNextBucket call, so the values must be read
        // before the next call.
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (stats.hasNextBucket()) {
            stats.getNextBucket(bucket);
            AppTrafficInfo info = byUid.get(bucket.getUid());
            if (info == null) {
                info = new AppTrafficInfo(bucket.getUid());
                byUid.put(bucket.getUid(), info);
            }
            long bytes = bucket.getRxBytes() + bucket.getTxBytes();
            // Every type other than mobile is counted as Wi-Fi; the task only queries these two.
            if (networkType == ConnectivityManager.TYPE_MOBILE) {
                info.mobileBytes += bytes;
            } else {
                info.wifiBytes += bytes;
            }
        }
        stats.close();
    }

    @Override
    protected void onPostExecute(Pair<List<TrafficEntry>, ScanResult> result) {
        // Without a callback the result is dropped; a null result means the query failed or the
        // service was missing.
        NetworkTrafficMainPresenter.ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onScanResult(result);
        }
    }
}
