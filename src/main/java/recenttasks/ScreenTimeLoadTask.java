package recenttasks;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.belrovio.recentapp.ui.presenter.RecentAppMainPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.file2.AppUtils;
import model.AppUsageInfo;
import signature.Span;

/**
 * Sums each app's time in the foreground in [start, end) from the usage events, off the main
 * thread, and posts it to the presenter's screen time list (usageTime is the time in milliseconds),
 * and each stretch to its usage items (the screen time page's chart). A foreground stretch still
 * open at end counts up to end.
 */
public final class ScreenTimeLoadTask implements Runnable {
    public final RecentAppMainPresenter presenter;
    public final long start;
    public final long end;

    public ScreenTimeLoadTask(RecentAppMainPresenter presenter, long start, long end) {
        this.presenter = presenter;
        this.start = start;
        this.end = end;
    }

    @Override
    public void run() {
        Context context = presenter.recentAppHelper.context;
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) {
            presenter.screenTimeList.postValue(Collections.emptyList());
            presenter.usageItems.postValue(Collections.emptyList());
            return;
        }
        // When each package last came to the foreground, while it is there
        Map<String, Long> foregroundSince = new HashMap<>();
        Map<String, Long> totals = new HashMap<>();
        // Each stretch in the foreground (its start, and its length as end), for the usage chart
        List<Span> spans = new ArrayList<>();
        UsageEvents events = usageStatsManager.queryEvents(start, end);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            if (!events.getNextEvent(event)) {
                continue;
            }
            String packageName = event.getPackageName();
            // Type 1 is a move to the foreground, type 2 to the background.
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                foregroundSince.put(packageName, event.getTimeStamp());
            } else if (event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                Long since = foregroundSince.remove(packageName);
                if (since != null) {
                    totals.merge(packageName, event.getTimeStamp() - since, Long::sum);
                    spans.add(new Span(since, event.getTimeStamp() - since));
                }
            }
        }
        for (Map.Entry<String, Long> entry : foregroundSince.entrySet()) {
            totals.merge(entry.getKey(), end - entry.getValue(), Long::sum);
            spans.add(new Span(entry.getValue(), end - entry.getValue()));
        }
        List<AppUsageInfo> items = new ArrayList<>();
        for (Map.Entry<String, Long> entry : totals.entrySet()) {
            AppUsageInfo info = new AppUsageInfo();
            info.packageName = entry.getKey();
            info.appName = AppUtils.getAppLabel(context, info.packageName);
            info.usageTime = entry.getValue();
            items.add(info);
        }
        presenter.screenTimeList.postValue(items);
        presenter.usageItems.postValue(spans);
    }
}
