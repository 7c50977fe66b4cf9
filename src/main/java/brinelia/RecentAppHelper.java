package brinelia;

import android.content.Context;
import android.util.Pair;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * The recent-apps screen's helper: the context its loads read usage stats with, and the time window
 * of each duration choice (app.recentapp.AppFilter names them: 1 the last hour, 2 today, 3
 * yesterday, 4 the last 7 days, 5 the last 30 days).
 */
public final class RecentAppHelper {
    public final Context context;
    /** The packages that isExcluded leaves out; none unless added. */
    public final Set<String> excludedPackages = new HashSet<>();

    public RecentAppHelper(Context context) {
        this.context = context;
    }

    /** Whether a package is left out of the launch counts (app.dispatch4.TaskDispatcher2, kind 8). */
    public boolean isExcluded(String packageName) {
        return excludedPackages.contains(packageName);
    }

    /** The window of a duration choice as (start, end) in milliseconds; any other value gives today. */
    public static Pair<Long, Long> getPeriod(Integer duration) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayStart = calendar.getTimeInMillis();
        switch (duration == null ? 2 : duration) {
            case 1:
                return new Pair<>(now - 3600000L, now);
            case 3:
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                return new Pair<>(calendar.getTimeInMillis(), todayStart);
            case 4:
                return new Pair<>(now - 7 * 86400000L, now);
            case 5:
                return new Pair<>(now - 30 * 86400000L, now);
            default:
                return new Pair<>(todayStart, now);
        }
    }
}
