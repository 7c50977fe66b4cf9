package refresh;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.util.Pair;

import com.belrovio.recentapp.ui.presenter.RecentAppMainPresenter;

import recenttasks.LaunchesLoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import signature.Span;

/**
 * A task holder: kind picks what run() does and how target and payload are cast. Kind 6 refreshes
 * the recent-apps screen's usage: every stretch an app spent in the foreground within the payload's
 * (start, end) window becomes a Span (its start, and its length in milliseconds as end), posted to
 * the presenter's usage items; the window's launch counts go to its launch list, which the launches
 * page (reloaded through onRefresh) shows.
 */
public final class UsageRefreshTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public UsageRefreshTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                RecentAppMainPresenter presenter = (RecentAppMainPresenter) target;
                Pair<Long, Long> period = (Pair<Long, Long>) payload;
                long start = period.first;
                long end = period.second;
                Context context = presenter.recentAppHelper.context;
                UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                List<Span> spans = new ArrayList<>();
                if (usageStatsManager != null) {
                    // When each package last came to the foreground, while it is there
                    Map<String, Long> foregroundSince = new HashMap<>();
                    UsageEvents events = usageStatsManager.queryEvents(start, end);
                    UsageEvents.Event event = new UsageEvents.Event();
                    while (events != null && events.hasNextEvent()) {
                        if (!events.getNextEvent(event)) {
                            continue;
                        }
                        // Type 1 is a move to the foreground, type 2 to the background.
                        if (event.getEventType() == 1) {
                            foregroundSince.put(event.getPackageName(), event.getTimeStamp());
                        } else if (event.getEventType() == 2) {
                            Long since = foregroundSince.remove(event.getPackageName());
                            if (since != null) {
                                spans.add(new Span(since, event.getTimeStamp() - since));
                            }
                        }
                    }
                    // A stretch still open at the window's end counts up to it.
                    for (Long since : foregroundSince.values()) {
                        spans.add(new Span(since, end - since));
                    }
                }
                presenter.usageItems.postValue(spans);
                // The launches page reloads through this kind: its launch counts for the window.
                new LaunchesLoadTask(presenter, start, end).run();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
