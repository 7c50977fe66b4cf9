package recenttasks;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.belrovio.recentapp.ui.presenter.RecentAppMainPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.file2.AppUtils;
import signature.AppVersionKey;

/**
 * Counts each app's launches in [start, end) from the usage events, off the main thread, and posts
 * them to the presenter's launch list: versionCode is how often the app came to the foreground as
 * a new session, sdkVersion how many runs of its events it had in the background only. Apps never
 * launched are left out.
 */
public final class LaunchesLoadTask implements Runnable {
    public final RecentAppMainPresenter presenter;
    public final long start;
    public final long end;

    public LaunchesLoadTask(RecentAppMainPresenter presenter, long start, long end) {
        this.presenter = presenter;
        this.start = start;
        this.end = end;
    }

    @Override
    public void run() {
        Context context = presenter.recentAppHelper.context;
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Without the usage stats service the result is an empty list.
        if (usageStatsManager == null) {
            presenter.launchList.postValue(Collections.emptyList());
            return;
        }
        Map<String, Integer> launches = new HashMap<>();
        // Consecutive events grouped by package
        LinkedList<LinkedList<UsageEvents.Event>> runs = new LinkedList<>();
        UsageEvents.Event previous = null;
        UsageEvents events = usageStatsManager.queryEvents(start, end);
        while (events != null && events.hasNextEvent()) {
            // getNextEvent fills the object in place, and the events are kept in the runs.
            UsageEvents.Event current = new UsageEvents.Event();
            // Events of type 23 and 11 neither join nor split a run.
            if (!events.getNextEvent(current) || current.getEventType() == UsageEvents.Event.ACTIVITY_STOPPED || current.getEventType() == UsageEvents.Event.STANDBY_BUCKET_CHANGED) {
                continue;
            }
            if (!runs.isEmpty() && Objects.equals(runs.getLast().getLast().getPackageName(), current.getPackageName())) {
                runs.getLast().addLast(current);
            } else {
                LinkedList<UsageEvents.Event> run = new LinkedList<>();
                run.addLast(current);
                runs.addLast(run);
            }
            // Type 1 is a move to the foreground, type 2 to the background. A launch counts only
            // after another package's background move, or as the first event.
            if ((previous == null || !Objects.equals(previous.getPackageName(), current.getPackageName()))
                    && (previous == null || previous.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED)
                    && current.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                launches.merge(current.getPackageName(), 1, Integer::sum);
            }
            previous = current;
        }
        // Runs of at least two events without a foreground event
        Map<String, Integer> backgroundRuns = new HashMap<>();
        runLoop:
        for (LinkedList<UsageEvents.Event> run : runs) {
            if (run.size() < 2) {
                continue;
            }
            for (UsageEvents.Event event : run) {
                if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                    continue runLoop;
                }
            }
            backgroundRuns.merge(run.getFirst().getPackageName(), 1, Integer::sum);
        }
        List<AppVersionKey> items = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : launches.entrySet()) {
            String packageName = entry.getKey();
            Integer backgroundCount = backgroundRuns.get(packageName);
            items.add(new AppVersionKey(AppUtils.getAppLabel(context, packageName), packageName, entry.getValue(),
                    backgroundCount == null ? 0 : backgroundCount));
        }
        presenter.launchList.postValue(items);
    }
}
