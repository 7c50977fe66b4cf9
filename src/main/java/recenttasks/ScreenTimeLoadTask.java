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
import signature.TimestampKey;

/**
 * Sums each app's time in the foreground in [start, end) from the usage events, off the main
 * thread, and posts it to the presenter's screen time list (timestamp is the time in milliseconds).
 * A foreground stretch still open at end counts up to end.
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
            return;
        }
        // When each package last came to the foreground, while it is there
        Map<String, Long> foregroundSince = new HashMap<>();
        Map<String, Long> totals = new HashMap<>();
        UsageEvents events = usageStatsManager.queryEvents(start, end);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            if (!events.getNextEvent(event)) {
                continue;
            }
            String packageName = event.getPackageName();
            // Type 1 is a move to the foreground, type 2 to the background.
            if (event.getEventType() == 1) {
                foregroundSince.put(packageName, event.getTimeStamp());
            } else if (event.getEventType() == 2) {
                Long since = foregroundSince.remove(packageName);
                if (since != null) {
                    totals.merge(packageName, event.getTimeStamp() - since, Long::sum);
                }
            }
        }
        for (Map.Entry<String, Long> entry : foregroundSince.entrySet()) {
            totals.merge(entry.getKey(), end - entry.getValue(), Long::sum);
        }
        List<TimestampKey> items = new ArrayList<>();
        for (Map.Entry<String, Long> entry : totals.entrySet()) {
            String packageName = entry.getKey();
            items.add(new TimestampKey(AppUtils.getAppLabel(context, packageName), packageName, entry.getValue()));
        }
        presenter.screenTimeList.postValue(items);
    }
}
